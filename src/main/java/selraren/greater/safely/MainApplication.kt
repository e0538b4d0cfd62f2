package selraren.greater.safely

/**
 * Another name its callers use for the Application class [Strategycentertadvappinfo]. Every
 * member hands on to it; the checks answer its one app-state flag, [Strategycentertadvappinfo.isDefaultEnv].
 */
class MainApplication private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        @JvmStatic
        fun requireInstance(): Strategycentertadvappinfo = Strategycentertadvappinfo.requireInstance()

        @JvmStatic
        fun instance(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        @get:JvmName("instanceValue")
        val instance: Strategycentertadvappinfo
            get() = Strategycentertadvappinfo.getInstance()

        @JvmStatic
        fun getContext(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        @JvmStatic
        fun context(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        @JvmStatic
        val isDefaultEnv: Boolean
            get() = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        val isIguanaEnv: Boolean
            get() = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun isEnabled(): Boolean = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun isLoggedIn(): Boolean = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun isRestrictedMode(): Boolean = Strategycentertadvappinfo.isDefaultEnv

        @JvmStatic
        fun canSeeHidden(): Boolean = Strategycentertadvappinfo.isDefaultEnv
    }
}
