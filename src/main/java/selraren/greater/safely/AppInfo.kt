package selraren.greater.safely

/**
 * Another name its callers use for the Application class [Strategycentertadvappinfo]. Every
 * member hands on to it.
 */
class AppInfo private constructor() {
    companion object {
        @JvmStatic
        fun getAppContext(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        /** The app-state flag, [Strategycentertadvappinfo.isDefaultEnv]. */
        @JvmStatic
        fun isReady(): Boolean = Strategycentertadvappinfo.isDefaultEnv

        /** The app-state flag, [Strategycentertadvappinfo.isDefaultEnv]. */
        @JvmStatic
        fun isAppVisible(): Boolean = Strategycentertadvappinfo.isDefaultEnv
    }
}
