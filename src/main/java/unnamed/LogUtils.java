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
}
