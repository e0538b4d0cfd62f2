package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The rewards a rocket draw gave: each one's title over its subtitle. */
class RocketResultAdapter : BaseAdapter2<RoomInfo, RocketResultAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.gravity = Gravity.CENTER_HORIZONTAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = TextView(parent.context)
        val subtitle = TextView(parent.context)
        row.addView(title)
        row.addView(subtitle)
        return ViewHolder(row, title, subtitle)
    }

    override fun bindItem(holder: ViewHolder, item: RoomInfo?) {
        holder.title.text = item?.title
        holder.subtitle.text = item?.subtitle
    }

    class ViewHolder(view: LinearLayout, val title: TextView, val subtitle: TextView) : RecyclerView.ViewHolder(view)
}
