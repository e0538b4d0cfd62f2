package unnamed

import android.util.Log

/** A throwable as report text: its class, message and stack trace. */
object ErrorFormatter {
    @JvmStatic
    fun format(throwable: Throwable?): String = Log.getStackTraceString(throwable)
}
