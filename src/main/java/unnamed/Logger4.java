package unnamed;

import android.util.Log;

/**
 * Timing lines: each call appends the decoded text and the value to the builder and writes the
 * line to logcat under the tag.
 */
public final class Logger4 {

    private Logger4() {
    }

    public static String log(String staticStr, StringBuilder builder, Object value, String tag) {
        String line = builder.append(StringDecoder.decode(staticStr)).append(value).toString();
        Log.i(String.valueOf(tag), line);
        return line;
    }

    public static String logValue(String staticStr, StringBuilder builder, Object value, String tag) {
        return log(staticStr, builder, value, tag);
    }

    public static String appendLog(String staticStr, StringBuilder builder, Object value, String tag) {
        return log(staticStr, builder, value, tag);
    }

    public static String appendAndLog(String staticStr, StringBuilder builder, Object value, String tag) {
        return log(staticStr, builder, value, tag);
    }

    public static String logWithValue(String staticStr, StringBuilder builder, Object value, String tag) {
        return log(staticStr, builder, value, tag);
    }
}
