package unnamed

import android.util.Log

/** Error logging to logcat. */
object LogUtil {
    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
