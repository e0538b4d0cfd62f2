package unnamed;

import android.util.Log;

/** The app's log: messages and failures under a tag. */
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

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    /** Logs a failure of the named action under tag. */
    public static void report(String tag, String action, Throwable throwable) {
        Log.e(tag, action, throwable);
    }
}
