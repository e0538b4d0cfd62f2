package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Hands out the view models of fragments. */
object ModelProvider {
    /**
     * The [cls] model of [fragment], made on first request: kept in the fragment's own store when
     * [ownScope] is true, else in its activity's, so that pages of one screen share it.
     */
    @JvmStatic
    fun <T : ViewModel> obtain(fragment: Fragment, cls: Class<T>, ownScope: Boolean): T =
        if (ownScope) ViewModelProvider(fragment)[cls] else ViewModelProvider(fragment.requireActivity())[cls]
}
