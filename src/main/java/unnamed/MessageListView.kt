package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * The room's message list under the seats (RoomSeatController's gestureHelper): shows the room's
 * messages through KroomMessageAdapter, every message on the "All" tab, only the messages a user
 * sent (those with a sender) on the "Chat" tab.
 */
class MessageListView(val chatContext: ChatContext) {
    val adapter = KroomMessageAdapter()

    /** The list last handed to the adapter, which may not have reached its currentList yet. */
    private var submittedMessages: List<MenuItemData> = emptyList()

    var recyclerView: RecyclerView? = null

    /** Shows a copy of the messages, so later changes to the room's list reach it only through another call. */
    fun setMessages(messages: List<MenuItemData>?, allTab: Boolean) {
        val shown = (messages ?: emptyList()).filter { allTab || it.icon != null }
        submittedMessages = shown
        adapter.submitList(shown) {
            recyclerView?.scrollToPosition(shown.size - 1)
        }
    }

    /** Whether the message container is pulled fully open (RoomSeatController.expandMessageList). */
    var expandedState = false

    /** Opening the container shows the newest message. */
    fun setExpanded(expanded: Boolean) {
        expandedState = expanded
        if (expanded) {
            recyclerView?.scrollToPosition(adapter.itemCount - 1)
        }
    }

    /** Shows one more message at the end, where the tab shows it (see setMessages). */
    fun addMessage(message: MenuItemData?, allTab: Boolean) {
        if (message == null || (!allTab && message.icon == null)) {
            return
        }
        val shown = ArrayList(submittedMessages)
        shown.add(message)
        submittedMessages = shown
        adapter.submitList(shown) {
            recyclerView?.scrollToPosition(shown.size - 1)
        }
    }

    /** Shows the list in the room layout's message container (iguana_rlMsgLayout). */
    fun attach(roomLayout: ViewGroup?) {
        val container = roomLayout?.rootView?.findViewById<ViewGroup>(R.id.iguana_rlMsgLayout) ?: return
        val list = RecyclerView(container.context)
        list.layoutManager = LinearLayoutManager(container.context)
        list.adapter = adapter
        container.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        recyclerView = list
    }
}
