/*
 * Moves the referenced message to the front of the fragment's item list in place, then gives that
 * same list to the adapter.
 */
package unnamed

import selsavex.SelsaVex

class MoveToTopAction(
    private val ref: ValueHolder<ChatMessage?>,
    private val fragment: MessageListFragment
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val top = ref.value
        if (top != null) {
            // Removing first keeps a single copy at the head, and a message that wasn't listed is
            // simply inserted there.
            MessageListFragment.getItemListStatic(fragment)?.remove(top)
            MessageListFragment.getItemListStatic(fragment)?.add(0, top)
        }
        MessageListFragment.getListAdapterStatic(fragment).setNewData(MessageListFragment.getItemListStatic(fragment));
    }
}
