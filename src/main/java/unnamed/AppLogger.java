package unnamed;

/** Log lines of the app's modules, by tag; a module without a tag logs through the shared instance. */
public final class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }

    public void log(String message) {
        Logger2.log(AppLogger.class.getSimpleName(), message);
    }
}
