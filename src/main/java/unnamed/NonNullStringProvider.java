package unnamed;

/**
 * Provides the string from {@link StringModule#provideString()}, checked against null.
 */
public final class NonNullStringProvider implements TaskResult<String> {

    /** Returns the shared instance. */
    public static NonNullStringProvider create() {
        // Always returns the same instance from SingletonHolder. The provider keeps no state.
        return SingletonHolder.getInstance();
    }

    /**
     * Returns the module's string after the null check.
     */
    public static String provideString() {
        return Preconditions2.checkNotNull(StringModule.provideString(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // Re-checks the module's value on every call rather than caching it.
        return provideString();
    }

    public static final class SingletonHolder {
        public static final NonNullStringProvider INSTANCE = new NonNullStringProvider();

        public static NonNullStringProvider getInstance() {
            return INSTANCE;
        }
    }
}
