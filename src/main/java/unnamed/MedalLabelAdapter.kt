package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/** The row of adorn level values on the medal card, one label per level. */
class MedalLabelAdapter : BaseAdapter2<Int, MedalLabelAdapter.LabelHolder>() {
    class LabelHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelHolder =
        LabelHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.iguana_item_medal_label, parent, false) as TextView
        )

    override fun bindItem(holder: LabelHolder, item: Int?) {
        holder.label.text = (item ?: 0).toString()
    }
}
