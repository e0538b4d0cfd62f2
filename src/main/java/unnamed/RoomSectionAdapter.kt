package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The pages of the activity-room banner (RoomListAdapter3's banner row): one page a room
 * section, showing its name; the row's cover pager shows the same sections' covers.
 */
class RoomSectionAdapter : BaseListAdapter<RoomItem.Section>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val name = TextView(parent.context)
        name.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        name.gravity = Gravity.CENTER
        return BaseViewHolder(name)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = getItemOrNull(position)?.name
    }
}
