package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Reads and sets the locale of a context's resources. The saved language is kept in the app's
 * "locale" preferences under "language".
 */
object LocaleUtil {

    private const val PREFS = "locale"
    private const val KEY_LANGUAGE = "language"

    /** The locale that the context's resources use now. */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val locales = context.resources.configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    @JvmStatic
    fun getDefaultLocale(): Locale = Locale.getDefault()

    @JvmStatic
    fun getCurrentLocale(): Locale = Locale.getDefault()

    /** The device's own locale, whatever the app has set. */
    @JvmStatic
    fun getSystemLocale(): Locale {
        val locales = Resources.getSystem().configuration.locales
        return if (locales.isEmpty) Locale.getDefault() else locales[0]
    }

    /** The locale of the application's resources. */
    @JvmStatic
    fun getAppLocale(): Locale {
        val app = BaseContextHook.application ?: return Locale.getDefault()
        return getLocale(app)
    }

    /** The language saved in the app's preferences, empty when none is. */
    @JvmStatic
    fun getSavedLanguage(): String {
        val app = BaseContextHook.application ?: return ""
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "") ?: ""
    }

    /**
     * Sets the context's resources to the given language. Nothing changes when the language is
     * blank or already that of current.
     */
    @JvmStatic
    fun applyLanguage(context: Context, language: String?, current: Locale) {
        if (language.isNullOrBlank() || language == current.language) {
            return
        }
        applyLocale(context, Locale(language))
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context, locale: Locale) {
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
