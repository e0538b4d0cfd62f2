package unnamed;

/**
 * Marks a memoized supplier whose delegate has already been called; it has no value of its own.
 */
public enum SupplierSentinel implements CacheSource {
    INSTANCE;

    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
