package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/** The party activities, one card each (cover and title); its headers and empty row come first. */
open class ActivityListAdapter : BaseListAdapter<PartyActivityItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (isFixedViewType(viewType)) return createFixedHolder(viewType)
        return BindableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.iguana_item_party_activity, parent, false))
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: PartyActivityItem?) {
        val row = holder as BindableViewHolder
        row.findView<TextView>(R.id.iguana_party_activity_title)?.text = item?.title
        ImageLoader.getInstance().loadImage(item?.cover, row.findView<ImageView>(R.id.iguana_party_activity_cover))
    }
}

/** The hot party activities, shown as the same cards above the list. */
class HotActivityAdapter : ActivityListAdapter()
