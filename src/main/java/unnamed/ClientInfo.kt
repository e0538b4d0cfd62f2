package unnamed

import selraren.greater.safely.Strategycentertadvappinfo

/** Facts about this client app. */
object ClientInfo {
    /** The app's label, as the launcher shows it. */
    @JvmStatic
    val label: String
        get() {
            val app = Strategycentertadvappinfo.getInstance()
            return app.applicationInfo.loadLabel(app.packageManager).toString()
        }
}
