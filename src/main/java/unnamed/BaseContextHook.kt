package unnamed

import android.app.Application

/**
 * Called from the Application's attachBaseContext: keeps the application so that code running
 * before onCreate can reach it, and applies the saved language to its resources.
 */
object BaseContextHook {

    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    fun attach(app: Application) {
        application = app
        val language = LocaleUtil.getSavedLanguage()
        if (language.isNotEmpty()) {
            LocaleUtil.applyLanguage(app, language, LocaleUtil.getLocale(app))
        }
    }
}
