package unnamed;

import android.util.Log;

/** Small logging helpers: a hidden prefix followed by a value, logged under a tag. */
public final class Logger4 {
    private Logger4() {
    }

    /** Appends the prefix (read through StringResolver) and the value to sb and logs it. */
    public static void appendLog(String prefix, StringBuilder sb, long value, String tag) {
        sb.append(StringResolver.decode(prefix)).append(value);
        Log.i(tag, sb.toString());
    }

    public static void logValue(String prefix, StringBuilder sb, long value, String tag) {
        appendLog(prefix, sb, value, tag);
    }
}
