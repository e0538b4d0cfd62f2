/*
 * Base for fragments that host a ViewPager2 and select pages by index or by page class name.
 * Subclasses supply viewPager and fill fragments. A selection made while viewPager is null is
 * still recorded, and selectTab replays it.
 */
package unnamed

import android.text.TextUtils
import androidx.viewpager2.widget.ViewPager2
import selsavex.SelsaVex

/** Fragment with ViewPager2 */
abstract class TabPagerFragment : BaseFragment() {
    var viewPager: ViewPager2? = null
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
        }

    /** Page fragments */
    val fragments = ArrayList<BaseFragment>()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    /** Pending class name */
    private var pendingClassName: String? = null

    /** Pending index */
    private var pendingIndex = -1

    init {
        Dimens.dp(19f)
    }

    /**
     * A recorded class name wins over a recorded index, and either one overrides the argument;
     * nothing here clears them, so once one is set the argument is ignored on later calls.
     */
    fun selectTab(index: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!TextUtils.isEmpty(pendingClassName)) {
            selectTabByClassName(pendingClassName)
        } else if (pendingIndex != -1) {
            selectPosition(pendingIndex)
        } else {
            viewPager?.currentItem = index
        }
    }

    fun selectTabByClassName(className: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Recorded before the search, so the name is kept even when no page matches; the first
        // page whose class name is exactly equal is chosen.
        pendingClassName = className
        for (i in fragments.indices) {
            if (fragments[i].javaClass.name == className) {
                viewPager?.currentItem = i
                break
            }
        }
    }

    fun selectPosition(index: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        pendingIndex = index
        viewPager?.currentItem = index
    }

    override fun onDestroyView() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Pages are dropped with the view, so subclasses must refill the list when the view is
        // recreated.
        fragments.clear()
        super.onDestroyView()
    }
}
