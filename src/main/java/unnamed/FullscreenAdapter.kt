package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * GridFragment's full-width room list (every tab but the first): each room's cover, name and
 * owner; a click hands the row's position to the listener.
 */
class FullscreenAdapter : BaseListAdapter<RoomItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindableViewHolder(parent, R.layout.iguana_item_square_room)

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        bindRoom(this, holder as BindableViewHolder, getData()[position], position)
    }

    companion object {
        /** Fills one room row; shared with LiveGiftAdapter. */
        fun bindRoom(adapter: BaseListAdapter<RoomItem>, holder: BindableViewHolder, room: RoomItem, position: Int) {
            ImageLoader.getInstance().displayImage(room.coverUrl, holder.findView<ImageView>(R.id.iguana_iv_room_cover), ImageConfig.DEFAULT)
            holder.setTextCharSequence(R.id.iguana_tv_room_name, room.name)
            holder.setTextCharSequence(R.id.iguana_tv_room_owner, room.nickname)
            holder.itemView.setOnClickListener { view: View -> adapter.getListener()?.onItemChildClick(view.id, position) }
        }
    }
}
