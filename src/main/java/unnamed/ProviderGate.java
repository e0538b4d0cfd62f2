package unnamed;

/**
 * A single shared instance is built when the class loads. The static helpers all read their state
 * through its delegate.
 */
public final class ProviderGate implements CacheSource {
    public static final ProviderGate instance = new ProviderGate();
    public final CacheSource delegate;

    public ProviderGate() {
        CacheSource source = CacheProviders.createSource(new MeasurementFlags());
        this.delegate = CacheProviders.wrapSource(source);
    }

    /**
     * Always returns true; a failure inside state.initialize can only surface as an exception.
     */
    public static boolean initialize() {
        ProviderState state = instance.getState();
        state.initialize();
        return true;
    }

    public static boolean isEnabled() {
        return instance.getState().isEnabled();
    }

    public static boolean isActive() {
        return instance.getState().isActive();
    }

    @Override
    public final ProviderState get() {
        return (ProviderState)this.delegate.getState();
    }
}
