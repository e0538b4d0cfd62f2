/*
 * Factory that asks the wrapped Module for its dependency on every get call, with no caching
 * between calls. Each result passes through Preconditions2.requireNonNull with a message about
 * non-@Nullable @Provides methods.
 */
package unnamed;

public final class NullCheckedProvider implements DependencyFactory {

    public final Module delegate;

    public NullCheckedProvider(Module module) {
        this.delegate = module;
    }

    public static NullCheckedProvider create(Module module) {
        return new NullCheckedProvider(module);
    }

    public static ProvidedDependency provideNonNull(Module module) {
        ProvidedDependency result = module.provide();
        return Preconditions2.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProvidedDependency get() {
        return provideNonNull(this.delegate);
    }

}
