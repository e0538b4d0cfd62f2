package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * The rooms the user visited lately (VideoInfo rows), each its cover and name; a tap hands its
 * position to the listener, which reads the room back with getItem.
 */
class VisitHomeAdapter : RecyclerView.Adapter<VisitHomeAdapter.RoomHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private val items = ArrayList<Any?>()
    private var listener: OnItemClickListener? = null

    class RoomHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iguana_iv_room_cover)
        val name: TextView = view.findViewById(R.id.iguana_tv_room_name)
    }

    fun setItems(list: List<*>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun getItem(position: Int): Any? = items.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomHolder =
        RoomHolder(LayoutInflater.from(parent.context).inflate(R.layout.iguana_item_visit_home_room, parent, false))

    override fun onBindViewHolder(holder: RoomHolder, position: Int) {
        val room = items[position] as? VideoInfo
        holder.name.text = room?.lastUpdated ?: ""
        ImageLoader.getInstance().loadImage(room?.signature, holder.cover)
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
