/*
 * Asks the adapter to rebind the single row at the index fixed at construction, without touching
 * any data.
 */
package unnamed

import selsavex.SelsaVex

class RefreshItemAction(
    private val fragment: MessageListFragment,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        MessageListFragment.getListAdapterStatic(fragment)
            .notifyItemChanged(index)
    }
}
