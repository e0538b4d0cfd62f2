package unnamed;

/**
 * Static factories only. Each call returns a new clock instance.
 */
public abstract class DataSourceFactory {
    public static Clock createPrimary() {
        return new DefaultClock();
    } // end method createPrimary()

    public static Clock createSecondary() {
        return new ElapsedRealtimeClock();
    } // end method createSecondary()
} // end class DataSourceFactory
