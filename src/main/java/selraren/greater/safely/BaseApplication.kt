package selraren.greater.safely

import android.content.Context

/**
 * Another name its callers use for the Application class [Strategycentertadvappinfo], as a
 * context for toasts and sizes.
 */
class BaseApplication private constructor() {
    companion object {
        @JvmStatic
        fun getContext(): Context = Strategycentertadvappinfo.getInstance()
    }
}
