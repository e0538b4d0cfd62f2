package unnamed;

/** Fixed names the app's storage uses. */
public final class Constants {
    /** The start of the name of every database file the app makes. */
    public static final String databasePrefix = "iguana_";

    private Constants() {
    }
}
