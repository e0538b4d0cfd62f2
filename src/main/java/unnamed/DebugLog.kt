package unnamed

import android.util.Log

/** Debug logging under the app's tag. */
object DebugLog {

    private const val TAG = "iguana"

    @JvmStatic
    fun print(tag: String?, message: String?) {
        Log.d(tag ?: TAG, message ?: "")
    }

    /** Logs the hidden text followed by the value, under the tag. */
    @JvmStatic
    fun logWithValue(hidden: String, builder: StringBuilder, value: Any?, tag: String?): String {
        val line = builder.append(StringResolver.decode(hidden)).append(value).toString()
        Log.d(tag ?: TAG, line)
        return line
    }

    fun log(message: () -> String) {
        Log.d(TAG, message())
    }
}
