package unnamed

import android.view.ViewGroup
import sak.ipa.rty.R

/**
 * The featured topics as a list to pick one from; the picked topic's row shows selected.
 */
class MutableLiveData2 : BaseAdapter2<ReportPayload, BindableViewHolder>() {
    private var selectedItem: ReportPayload? = null

    /** Marks item (matched by sessionId) as the picked one; null picks none. */
    fun setSelectedItem(item: ReportPayload?) {
        selectedItem = item
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder =
        BindableViewHolder(parent, R.layout.iguana_item_dynamic_list_topic)

    override fun bindItem(holder: BindableViewHolder, item: ReportPayload?) {
        holder.setTextCharSequence(R.id.iguana_tv_topic, item?.token)
        holder.itemView.isSelected = item != null && item.sessionId == selectedItem?.sessionId
    }
}
