package unnamed

import android.view.ViewGroup

/** Makes list holders from a layout inflated into the given parent. */
object ViewHolderFactory {

    /** value is checked non-null first; a null one fails naming the parameter [name]. */
    @JvmStatic
    fun create(value: Any?, name: String, parent: ViewGroup, layoutId: Int): BindableViewHolder {
        requireNotNull(value) { name }
        return BindableViewHolder(parent, layoutId)
    }
}
