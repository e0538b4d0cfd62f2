package selraren.greater.safely

/**
 * Another name its callers use for the Application class [Strategycentertadvappinfo]. Every
 * member hands on to it; the checks answer its one app-state flag, [Strategycentertadvappinfo.isDefaultEnv].
 */
class App private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        @JvmStatic
        fun requireInstance(): Strategycentertadvappinfo = Strategycentertadvappinfo.requireInstance()

        @JvmStatic
        fun instance(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        @JvmStatic
        fun get(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        @JvmStatic
        fun getContext(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        @JvmStatic
        fun context(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        @get:JvmName("contextValue")
        val context: Strategycentertadvappinfo
            get() = Strategycentertadvappinfo.getInstance()

        @JvmStatic
        val isDefaultEnv: Boolean
            get() = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun isEnabled(): Boolean = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun useWrappedParams(): Boolean = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun useGetRequest(): Boolean = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun isEncryptEnabled(): Boolean = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun enableSign(): Boolean = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun isSecureMode(): Boolean = Strategycentertadvappinfo.isDefaultEnv
    }
}
