package unnamed

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread in order; [reset] drops whatever is still pending. */
class MainPoster private constructor() {
    private val handler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) {
        handler.post(runnable)
    }

    fun reset() {
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmStatic
        val instance: MainPoster by lazy { MainPoster() }
    }
}
