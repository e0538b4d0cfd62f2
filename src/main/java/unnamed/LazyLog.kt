package unnamed

import android.util.Log

/**
 * Verbose logging whose message is built only when verbose logging is on for the tag.
 */
object LazyLog {
    private const val TAG = "LazyLog"

    fun v(message: () -> String) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, message())
        }
    }
}
