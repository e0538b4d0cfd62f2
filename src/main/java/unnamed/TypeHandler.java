package unnamed;

/** The handler ServiceLookup finds for a class; its callers name only the type. */
public interface TypeHandler<T> {
}
