/*
 * Copies notice fields from a batch of incoming messages onto the matching messages already in the
 * fragment's adapter, then schedules a redraw. Matching uses indexOf on the adapter data, so it
 * depends on ChatMessage equality. A batch of one redraws just the matched row. A larger batch
 * redraws the whole list once, after the loop.
 */
package unnamed

import selsavex.SelsaVex

class UpdateSessionInfoCoroutine(
    private val list: List<ChatMessage>,
    private val fragment: MessageListFragment
) {
    suspend fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val size: Int = list.size
        for (i in 0 until size) {
            val chatMessage: ChatMessage? = list.get(i)
            val indexOf: Int = MessageListFragment.getListAdapterStatic(this.fragment)
                .data.indexOf(chatMessage)
            // The itemCount check keeps the get below within what the adapter reports; a message
            // with no match is skipped.
            if (indexOf >= 0 && MessageListFragment.getListAdapterStatic(this.fragment)
                    .itemCount > indexOf
            ) {
                val chatMessage2: ChatMessage? = MessageListFragment.getListAdapterStatic(this.fragment)
                    .data.get(indexOf)
                if (chatMessage2 != null) {
                    chatMessage2.noticeTime = chatMessage!!.noticeTime
                    chatMessage2.noticeCount = chatMessage.noticeCount
                    chatMessage2.category = chatMessage.category
                    chatMessage2.fansCount = chatMessage.fansCount
                    chatMessage2.noticeLabel = chatMessage.noticeLabel
                    chatMessage2.noticeText = chatMessage.noticeText
                    // updatedAt takes the local clock at copy time rather than a value from the
                    // incoming message.
                    chatMessage2.updatedAt = System.currentTimeMillis()
                    // Only a single-message batch posts a per-row refresh here, and only when its
                    // message was matched.
                    if (list.size == 1) {
                        MessageListFragment.postAction(
                            this.fragment,
                            RefreshItemAction(
                                this.fragment,
                                indexOf
                            )
                        )
                    }
                }
            }
        }
        // For example, a batch of three posts one RefreshListAction and no row refreshes, while an
        // empty batch posts nothing.
        if (this.list.size > 1) {
            MessageListFragment.postAction(
                this.fragment,
                RefreshListAction(
                    this.fragment
                )
            )
        }
    }
}
