/*
 * Process-wide holder for RemoteConfig. The eagerly created INSTANCE wraps a RemoteConfigProvider
 * first with CacheProviders.singleton, then with CacheProviders.cached, and both static feature
 * checks read through INSTANCE.
 */
package unnamed;

public final class RemoteConfigHolder implements CacheSource {
    public static final RemoteConfigHolder INSTANCE = new RemoteConfigHolder();
    // Fields
    public final CacheSource provider;

    public RemoteConfigHolder() {
        CacheSource primary = CacheProviders.singleton(new RemoteConfigProvider());
        this.provider = CacheProviders.cached(primary);
    }

    public static boolean isFeatureOn() {
        return INSTANCE.get().isOn();
    }

    public static boolean isFeatureEnabled() {
        return INSTANCE.get().isEnabled();
    } // end method isFeatureEnabled()

    // Interface implementation
    @Override
    public final RemoteConfig get() {
        // The cast throws ClassCastException if the provider returns anything other than a
        // RemoteConfig.
        return (RemoteConfig) this.provider.getConfig();
    } // end method getConfig()
} // end class RemoteConfigHolder
