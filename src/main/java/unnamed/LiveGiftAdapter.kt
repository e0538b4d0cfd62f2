package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * GridFragment's room grid of the first tab, three to a row: the same room rows as
 * FullscreenAdapter. A tap on a game row (one with its game's info) selects that game: the select
 * listener gets its info's level, as RoomListAdapter3's game rows tell theirs.
 */
class LiveGiftAdapter : BaseListAdapter<RoomItem>() {
    interface OnItemSelectListener {
        fun onItemSelected(gameType: Int)
    }

    private var selectListener: OnItemSelectListener? = null

    fun setClickListener(listener: OnItemSelectListener?) {
        selectListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindableViewHolder(parent, R.layout.iguana_item_square_room)

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getData()[position]
        FullscreenAdapter.bindRoom(this, holder as BindableViewHolder, item, position)
        val game = item.info ?: return
        holder.itemView.setOnClickListener { selectListener?.onItemSelected(game.level) }
    }
}
