/*
 * Exposes one shared ToggleState: the singleton wraps a PageFactory with CacheProviders.wrap and
 * then CacheProviders.cache, and get casts whatever that cached provider returns.
 */
package unnamed;

/**
 * Singleton {@code CacheSource} that hands out a lazily created, cached {@link ToggleState}.
 */
public final class ProviderHolder implements CacheSource {

    public static final ProviderHolder instance = new ProviderHolder();

    public final CacheSource provider;

    public ProviderHolder() {
        final CacheSource source = CacheProviders.wrap(new PageFactory());
        provider = CacheProviders.cache(source);
    }

    /**
     * Calls action on the shared state and then returns true, whatever action did.
     */
    public static boolean reset() {
        final ToggleState toggleState = instance.get();
        toggleState.action();
        return true;
    }

    public static boolean isCached() {
        return instance.get().isFinished();
    }

    @Override
    public final ToggleState get() {
        return (ToggleState) provider.get();
    }
}
