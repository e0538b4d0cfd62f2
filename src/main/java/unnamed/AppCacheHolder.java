/*
 * Holds one shared instance whose get returns a CacheEntry2 from a source that CacheProviders
 * builds around a CacheFactory. The static helpers each fetch that entry through INSTANCE and
 * forward one call.
 */
package unnamed;

public final class AppCacheHolder implements CacheSource {
	
	public static final AppCacheHolder INSTANCE = new AppCacheHolder();

	public final CacheSource delegate;

	public AppCacheHolder() {
		delegate = CacheProviders.memoize(CacheProviders.of(new CacheFactory()));
	}

	@Override
	public CacheEntry2 get() {
		return (CacheEntry2) delegate.get();
	}

	public static boolean loadEntry() {
		INSTANCE.get().load();
		// Returns true whatever load did; failures show up only as exceptions.
		return true;
	}

	public static boolean isEnabled() {
		return INSTANCE.get().isEnabled();
	}

	public static boolean isAvailable() {
		return INSTANCE.get().isAvailable();
	}
}
