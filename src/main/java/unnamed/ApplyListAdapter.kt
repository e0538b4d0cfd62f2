package unnamed

import android.view.ViewGroup
import android.widget.TextView
import sak.ipa.rty.R

/** Rows of the family applications: name, a select mark and the avatar, both clickable. */
class ApplyListAdapter : BaseAdapter2<CarResponse.CarItem, BindableViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val holder = BindableViewHolder(parent, R.layout.iguana_family_item_apply)
        for (viewId in intArrayOf(R.id.iguana_ivSelect, R.id.iguana_ivAvatar)) {
            holder.findView<android.view.View>(viewId).setOnClickListener { view ->
                val position = holder.bindingAdapterPosition - headerCount
                onItemChildClickListener?.onItemChildClick(this, view, position)
            }
        }
        return holder
    }

    override fun bindItem(holder: BindableViewHolder, item: CarResponse.CarItem?) {
        item ?: return
        holder.findView<TextView>(R.id.iguana_tvName).text = item.name
        holder.findView<android.view.View>(R.id.iguana_ivSelect).isSelected = item.available
    }
}
