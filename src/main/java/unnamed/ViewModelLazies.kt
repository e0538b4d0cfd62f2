package unnamed

import androidx.lifecycle.ViewModelStoreOwner

/** Helpers of the lazily found view-model owners. */
object ViewModelLazies {
    /** The owner the lazy value holds, found (and kept) on the first call. */
    @JvmStatic
    fun ownerOf(ownerLazy: Lazy<*>): ViewModelStoreOwner = ownerLazy.value as ViewModelStoreOwner
}
