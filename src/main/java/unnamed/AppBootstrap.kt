package unnamed

import android.util.Log

/**
 * Set up first in every process of the app. Holds the options given to setup.
 */
object AppBootstrap {

    private var options: BootstrapOptions? = null

    @JvmStatic
    fun setup(options: BootstrapOptions) {
        this.options = options
    }

    /** Log.VERBOSE until setup has run. */
    @JvmStatic
    fun getLogLevel(): Int = options?.logLevel ?: Log.VERBOSE
}
