package unnamed;

/** A configuration flag read under its key (see PerformanceCollectionFlag). */
public abstract class ConfigFlag<T> {
    public abstract String getKey();
}
