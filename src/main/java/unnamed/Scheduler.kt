package unnamed

import android.os.Handler
import android.os.Looper

/** Handlers that callers post timed steps to: [main] runs them on the main thread. */
object Scheduler {
    @JvmStatic
    val main: Handler by lazy { Handler(Looper.getMainLooper()) }
}
