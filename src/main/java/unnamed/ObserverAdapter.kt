package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * The items of one ObserverCenterFragment page. Each row shows the item's picture and name; the
 * item selected in the purchase view model is shown selected. A tap on the picture goes to the
 * listener's onItemClick, a tap on the row to its onItemAction.
 */
class ObserverAdapter : ListAdapter<ItemBatch.Item, ObserverAdapter.Holder>(Diff) {
    private var listener: ListListener? = null
    private var selected: ItemBatch.Item? = null

    fun setListener(listener: ListListener) {
        this.listener = listener
    }

    /** The item at position, or null when the list holds none there. */
    public override fun getItem(position: Int): ItemBatch.Item? = currentList.getOrNull(position)

    fun setSelected(item: ItemBatch.Item?) {
        selected = item
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.iguana_item_observer_center, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = currentList[position]
        holder.itemView.isSelected = item === selected
        holder.name.text = item.name
        ImageLoader.getInstance().displayImage(item.path, holder.image, ImageConfig.DEFAULT)
        holder.image.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener { listener?.onItemAction(holder.bindingAdapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iguana_iv_observer_item)
        val name: TextView = view.findViewById(R.id.iguana_tv_observer_item)
    }

    private object Diff : DiffUtil.ItemCallback<ItemBatch.Item>() {
        override fun areItemsTheSame(oldItem: ItemBatch.Item, newItem: ItemBatch.Item): Boolean =
            oldItem.durationSeconds == newItem.durationSeconds

        override fun areContentsTheSame(oldItem: ItemBatch.Item, newItem: ItemBatch.Item): Boolean =
            oldItem.name == newItem.name && oldItem.path == newItem.path
    }
}
