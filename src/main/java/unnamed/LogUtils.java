package unnamed;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/** Debug logging whose text is only made when it is logged. */
public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log(Function0<?> message) {
        Log.d(TAG, String.valueOf(message.invoke()));
    }

    /** Appends the decoded text and the value to the builder and logs the whole builder under tag. */
    public static void logWithBuilder(String encoded, StringBuilder builder, long value, String tag) {
        Logger4.log(encoded, builder, value, tag);
    }
}
