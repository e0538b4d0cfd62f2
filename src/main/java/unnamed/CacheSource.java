package unnamed;

/**
 * A source of one value, got again on each call (the holders and flag providers of the
 * measurement code). getState and getConfig are the names some holders read it under.
 */
public interface CacheSource {
    Object get();

    default Object getState() {
        return get();
    }

    default Object getConfig() {
        return get();
    }
}
