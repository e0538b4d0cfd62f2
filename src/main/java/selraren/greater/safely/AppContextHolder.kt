package selraren.greater.safely

/**
 * Another name its callers use for the Application class [Strategycentertadvappinfo]. Every
 * member hands on to it.
 */
class AppContextHolder private constructor() {
    companion object {
        @JvmStatic
        fun requireInstance(): Strategycentertadvappinfo = Strategycentertadvappinfo.requireInstance()

        @JvmStatic
        fun get(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()
    }
}
