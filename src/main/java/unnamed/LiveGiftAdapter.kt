package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * GridFragment's room grid of the first tab, three to a row: the same room rows as
 * FullscreenAdapter. The select listener is kept for the game-room picks GridFragment loads.
 */
class LiveGiftAdapter : BaseListAdapter<RoomItem>() {
    interface OnItemSelectListener {
        fun onItemSelected(i: Int)
    }

    private var selectListener: OnItemSelectListener? = null

    fun setClickListener(listener: OnItemSelectListener?) {
        selectListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindableViewHolder(parent, R.layout.iguana_item_square_room)

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        FullscreenAdapter.bindRoom(this, holder as BindableViewHolder, getData()[position], position)
    }
}
