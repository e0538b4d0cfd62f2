package unnamed

import android.util.Log

/**
 * The setup every process of the app needs before its work starts (the Application does it for
 * the main process): the log level through AppBootstrap. Done once per process.
 */
object Bootstrap {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun initialize() {
        if (initialized) return
        initialized = true
        AppBootstrap.setup(BootstrapOptions(Log.INFO))
    }

    /** initialize, then hands on to next when one is given. */
    @JvmStatic
    fun start(next: Runnable?) {
        initialize()
        next?.run()
    }
}
