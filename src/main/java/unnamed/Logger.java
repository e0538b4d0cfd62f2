package unnamed;

import android.util.Log;

/** The app's logging helpers: Logger4's builder helpers, and messages and failures under a tag. */
public final class Logger extends Logger4 {
    private Logger() {
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, Throwable throwable) {
        Log.d(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void error(String tag, Throwable throwable) {
        e(tag, throwable);
    }
}
