/*
 * Fills the given list from the fragment's item list, moves the referenced message to the front
 * and hands the list to the adapter.
 */
package unnamed

import selsavex.SelsaVex

class MoveAllToTopAction(
    private val list: MutableList<ChatMessage?>,
    private val fragment: MessageListFragment,
    private val ref: ValueHolder<ChatMessage?>
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        var chatMessages: MutableList<ChatMessage?>? = MessageListFragment.getItemListStatic(fragment)
        // A missing item list counts as empty, so the adapter still receives the given list.
        if (chatMessages == null) {
            chatMessages = ArrayList()
        }
        // Items are appended to whatever the list already holds; it is not cleared first.
        list.addAll(chatMessages)
        val top = ref.value
        if (top != null) {
            list.remove(top)
            list.add(0, top)
        }
        MessageListFragment.getListAdapterStatic(fragment).setNewData(list)
    }
}
