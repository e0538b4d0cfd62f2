/*
 * Builds Pipeline objects from three stored s63 fields. Each get() call reads the Context and both
 * Dependency values from those fields at that moment and passes them to newInstance, which
 * constructs a new Pipeline every time. create is a static shorthand for the constructor.
 */
package unnamed;

import android.content.Context;

public final class PipelineFactory implements ls0<Pipeline> {
    public final s63<Context> contextProvider;
    public final s63<Dependency> firstDependencyProvider;
    public final s63<Dependency> secondDependencyProvider;

    public PipelineFactory(s63<Context> contextProvider, s63<Dependency> firstDependencyProvider, s63<Dependency> secondDependencyProvider) {
        this.contextProvider = contextProvider;
        this.firstDependencyProvider = firstDependencyProvider;
        this.secondDependencyProvider = secondDependencyProvider;
    }

    public static PipelineFactory create(s63<Context> contextProvider, s63<Dependency> firstDependencyProvider, s63<Dependency> secondDependencyProvider) {
        return new PipelineFactory(contextProvider, firstDependencyProvider, secondDependencyProvider);
    }

    public static Pipeline newInstance(Context context, Dependency firstDependency, Dependency secondDependency) {
        return new Pipeline(context, firstDependency, secondDependency);
    }

    @Override
    public Pipeline get() {
        // The fields are read in order: context first, then the first dependency, then the second.
        return newInstance(this.contextProvider.get(), this.firstDependencyProvider.get(), this.secondDependencyProvider.get());
    }
}
