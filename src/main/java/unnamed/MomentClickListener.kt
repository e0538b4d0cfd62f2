package unnamed

import android.view.View

/**
 * The clicks of a moment's more-menu (MomentMoreMenuItem), told apart by code: 0 shields the
 * moment, 1 reports it (or deletes an own one), 2 closes the menu and shares it.
 */
class MomentClickListener(
    private val fragment: FragmentFactoryCompat,
    private val entry: BookInfo,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (code) {
            0 -> MomentMoreMenuItem.onShieldClick(fragment, entry, view)
            1 -> MomentMoreMenuItem.onReportClick(fragment, entry, view)
            else -> {
                fragment.actionPopup?.dismiss()
                DynamicListFragment.showMenu(fragment, entry)
            }
        }
    }
}
