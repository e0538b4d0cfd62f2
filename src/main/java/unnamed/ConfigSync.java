package unnamed;

/**
 * A config change the server pushes over IM: the pushed data is kept and the app's timed config
 * is fetched again at once.
 */
public final class ConfigSync {
    /** The data of the last pushed change, "" before any. */
    public static String lastData = "";

    private ConfigSync() {
    }

    public static void apply(String data) {
        lastData = data == null ? "" : data;
        ConfigRefresher.reset();
        ConfigRefresher.refreshIfExpired(true);
    }
}
