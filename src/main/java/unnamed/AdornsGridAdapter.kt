package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R

/** One adorn item of the medal page: a worn adorn's image, or an empty slot to pick one. */
typealias AdornItem = UpdateInfo

/** The grid of worn adorns on the medal page; empty slots show only their background. */
class AdornsGridAdapter : BaseAdapter2<AdornItem, AdornsGridAdapter.AdornHolder>() {
    class AdornHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdornHolder =
        AdornHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.iguana_item_adorn_grid, parent, false) as ImageView
        )

    override fun bindItem(holder: AdornHolder, item: AdornItem?) {
        val url = item?.url
        if (url.isNullOrEmpty()) {
            holder.image.setImageDrawable(null)
        } else {
            ImageLoader.getInstance().loadImage(url, holder.image)
        }
    }
}
