/*
 * Singleton CacheSource that wraps a CachedValueFactory first with memoize and then with cache,
 * casting each result to CachedValue; isEnabled reads the flag from the shared INSTANCE's value.
 */
package unnamed;

public final class CachedProvider implements CacheSource {
    public static final CachedProvider INSTANCE = new CachedProvider();

    public final CacheSource provider;

    public static boolean isEnabled() {
        return INSTANCE.get().isEnabled();
    }

    public CachedProvider() {
        CacheSource memoized = CacheProviders.memoize(new CachedValueFactory());
        this.provider = CacheProviders.cache(memoized);
    }

    @Override
    public final CachedValue get() {
        return (CachedValue) this.provider.get();
    }
}
