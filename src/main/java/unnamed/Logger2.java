package unnamed;

import android.util.Log;

/**
 * The app's log: each call writes one line to logcat under its tag, at the level its name gives.
 * A Throwable is written with its stack trace. Lines below the level set through AppBootstrap are
 * dropped.
 */
public final class Logger2 {

    private Logger2() {
    }

    private static void write(int level, String tag, Object message) {
        if (level < AppBootstrap.getLogLevel()) {
            return;
        }
        String text = message instanceof Throwable ? Log.getStackTraceString((Throwable) message) : String.valueOf(message);
        Log.println(level, String.valueOf(tag), text);
    }

    public static void verbose(String tag, Object message) {
        write(Log.VERBOSE, tag, message);
    }

    public static void debug(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    public static void logDebug(String tag, Object message) {
        write(Log.DEBUG, tag, message);
    }

    public static void i(String tag, Object message) {
        write(Log.INFO, tag, message);
    }

    public static void info(String tag, Object message) {
        write(Log.INFO, tag, message);
    }

    public static void logInfo(String tag, Object message) {
        write(Log.INFO, tag, message);
    }

    public static void log(String tag, Object message) {
        write(Log.INFO, tag, message);
    }

    public static void warn(String tag, Object message) {
        write(Log.WARN, tag, message);
    }

    public static void logWarn(String tag, Object message) {
        write(Log.WARN, tag, message);
    }

    public static void error(String tag, Object message) {
        write(Log.ERROR, tag, message);
    }

    public static void logError(String tag, Object message) {
        write(Log.ERROR, tag, message);
    }

    /** An error line with the throwable's stack trace. */
    public static void logError(String tag, Object message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    /**
     * Puts the decoded staticValue into the map under key and hands back the decoded nextKey.
     */
    public static String putParam(String staticValue, java.util.Map<String, Object> map, String key, String nextKey) {
        map.put(key, StringDecoder.decode(staticValue));
        return StringDecoder.decode(nextKey);
    }
}
