package unnamed

import android.view.ViewGroup
import sak.ipa.rty.R

/** KroomMessageAdapter's row for messages of order 41: the message's title in the notice row. */
class MessageType41Holder(parent: ViewGroup) : BaseItemHolder(parent, R.layout.iguana_list_item_kroom_msg_notify) {
    override fun initViews() {
    }

    override fun bindItem(adapter: KroomMessageAdapter?, data: MenuItemData?, position: Int) {
        setTextCharSequence(R.id.iguana_list_item_notify_tv, data?.title)
    }
}
