/*
 * Puts one chat message into the fragment's adapter, either redrawing it in place, moving it, or
 * inserting it. The adapter data is copied first so that positions are read before any edit.
 */
package unnamed

import selsavex.SelsaVex

class InsertItemAction(
    private val chatMessage: ChatMessage?,
    private val fragment: MessageListFragment,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // Because the copy is taken before any remove or addData, indexOf reports positions as
        // they stood when the action began.
        val list: List<ChatMessage?> = ArrayList()
        (list as ArrayList<ChatMessage?>).addAll(MessageListFragment.getListAdapterStatic(fragment).data)
        // A null message makes the whole action do nothing.
        if (chatMessage != null) {
            // When a group is selected (position above zero) and the message's group equals it,
            // the message is only redrawn if present, or else marked pinned and added at position
            // 0.
            if (MessageListFragment.getSelectedPosition(fragment) > 0 && chatMessage.group == MessageListFragment.getSelectedPosition(
                    fragment
                )
            ) {
                if (list.contains(chatMessage)) {
                    MessageListFragment.getListAdapterStatic(fragment)
                        .notifyItemChanged(list.indexOf(chatMessage))
                } else {
                    chatMessage.pinned = true
                    MessageListFragment.getListAdapterStatic(fragment)
                        .addData(0, chatMessage)
                }
            } else {
                var index = index
                // A pinned first item shifts the insert position by one
                if (!list.isEmpty() && list[0]!!.pinned) {
                    // For example, a requested index of 2 becomes 3 when list[0] is pinned, so the
                    // pinned row stays first.
                    index++
                }
                if (list.contains(chatMessage)) {
                    val position = list.indexOf(chatMessage)
                    // A message already at the target slot only needs a redraw. Anywhere else it
                    // is removed and re-added at index, so it never appears twice.
                    if (position == index) {
                        MessageListFragment.getListAdapterStatic(fragment)
                            .notifyItemChanged(position)
                    } else {
                        MessageListFragment.getListAdapterStatic(fragment)
                            .remove(chatMessage)
                        MessageListFragment.getListAdapterStatic(fragment)
                            .addData(index, chatMessage)
                    }
                } else {
                    MessageListFragment.getListAdapterStatic(fragment)
                        .addData(index, chatMessage)
                }
            }
        }
    }
}
