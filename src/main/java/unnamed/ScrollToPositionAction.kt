/*
 * Notifies the adapter that the row at the stored position changed; that row is rebound and no
 * scroll position is set.
 */
package unnamed

import selsavex.SelsaVex

class ScrollToPositionAction(
    private val fragment: MessageListFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        MessageListFragment.getListAdapterStatic(fragment)
            .notifyItemChanged(position)
    }
}
