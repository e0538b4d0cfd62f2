package unnamed;

import android.util.Log;

/** The app's log: a message under the app's tag, and a failed action under a tag. */
public final class AppLog {
    private static final AppLog INSTANCE = new AppLog();

    private AppLog() {
    }

    public static AppLog getInstance() {
        return INSTANCE;
    }

    /** Logs message under the app's own tag. */
    public void info(String message) {
        Log.i(BuildInfo.appTag, message);
    }

    /** Logs a failure of the named action under tag. */
    public static void report(String tag, String action, Throwable throwable) {
        Log.e(tag, action, throwable);
    }
}
