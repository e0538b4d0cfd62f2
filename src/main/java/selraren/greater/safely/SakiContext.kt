package selraren.greater.safely

/**
 * Another name its callers use for the Application class [Strategycentertadvappinfo]. Every
 * member hands on to it.
 */
class SakiContext private constructor() {
    companion object {
        @JvmStatic
        fun getInstance(): Strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()

        /** The app-state flag, [Strategycentertadvappinfo.isDefaultEnv]. */
        @JvmStatic
        fun isFlagEnabled(): Boolean = Strategycentertadvappinfo.isDefaultEnv
    }
}
