/*
 * Hides the fragment's notice tip layout when invoked as a no-argument function.
 */
package unnamed

import selsavex.SelsaVex

class NoticeTipHideAction(private val fragment: MessageListFragment) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        MessageListFragment.getNoticeTipLayout(this.fragment).hide()
    }
}
