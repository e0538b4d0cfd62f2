/*
 * Builds a ChatCache from three injected providers. Each get() pulls a fresh Context, name and
 * size and passes them to newInstance, which constructs a new ChatCache every time, so callers
 * never share a cache through this factory.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

public final class ContextStringIntFactory implements TaskResult<ChatCache> {

    public final Provider<Context> contextProvider;
    public final Provider<String> nameProvider;
    public final Provider<Integer> sizeProvider;

    public ContextStringIntFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> sizeProvider) {
        super();
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }

    public static ContextStringIntFactory create(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> sizeProvider) {
        return new ContextStringIntFactory(contextProvider, nameProvider, sizeProvider);
    }

    public static ChatCache newInstance(Context context, String name, int size) {
        return new ChatCache(context, name, size);
    }

    @Override
    public ChatCache get() {
        // intValue() unboxes the provided Integer, so a null from sizeProvider throws
        // NullPointerException here, before any ChatCache is built.
        return newInstance(this.contextProvider.get(), this.nameProvider.get(), this.sizeProvider.get().intValue());
    }
}
