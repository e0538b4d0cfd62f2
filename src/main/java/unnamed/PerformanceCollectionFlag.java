/*
 * Boolean configuration flag read under a fixed key and defaulting to false. The synchronized
 * getInstance creates the single instance lazily, so concurrent first calls share one object.
 */
package unnamed;

public final class PerformanceCollectionFlag extends ConfigFlag<Boolean> {
    public static PerformanceCollectionFlag instance;

    private PerformanceCollectionFlag() {
    }

    public static synchronized PerformanceCollectionFlag getInstance() {
        if (instance == null) {
            instance = new PerformanceCollectionFlag();
        }
        return instance;
    }

    @Override
    public String getKey() {
        return "firebase_performance_collection_deactivated";
    }

    public Boolean defaultValue() {
        return Boolean.FALSE;
    }
}
