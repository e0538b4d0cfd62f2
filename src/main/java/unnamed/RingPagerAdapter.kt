package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/**
 * One page per ring: its image and its name. A click on a page hands the ring to onRingClick.
 */
class RingPagerAdapter : RecyclerView.Adapter<RingPagerAdapter.RingHolder>() {

    private val items = ArrayList<RingInfo>()

    var onRingClick: ((RingInfo) -> Unit)? = null

    /** Replaces the pages; null leaves none. */
    fun setItems(list: List<RingInfo>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingHolder =
        RingHolder(LayoutInflater.from(parent.context).inflate(R.layout.iguana_cp_item_ring_page, parent, false))

    override fun onBindViewHolder(holder: RingHolder, position: Int) {
        val ring = items[position]
        ImageLoader.getInstance().loadImage(ring.url, holder.ivRing)
        holder.tvName.text = ring.name
        holder.itemView.setOnClickListener { onRingClick?.invoke(ring) }
    }

    override fun getItemCount(): Int = items.size

    class RingHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivRing: ImageView = view.findViewById(R.id.iguana_ivRing)!!
        val tvName: TextView = view.findViewById(R.id.iguana_tvName)!!
    }
}
