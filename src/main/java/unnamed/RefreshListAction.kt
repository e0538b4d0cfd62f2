/*
 * Tells the fragment's adapter that its whole data set changed, so every visible row is rebound.
 */
package unnamed

import selsavex.SelsaVex

class RefreshListAction(private val fragment: MessageListFragment) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        MessageListFragment.getListAdapterStatic(this.fragment)
            .notifyDataSetChanged()
    }
}
