/*
 * Tells the adapter that the row at the given position changed so that it is rebound.
 * UpdateTypeCoroutine posts it after editing an item in place.
 */
package unnamed

import selsavex.SelsaVex

class UpdateTypeAction(
    private val fragment: MessageListFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        MessageListFragment.getListAdapterStatic(fragment)
            .notifyItemChanged(position)
    }
}
