package unnamed

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A user's medals, each drawn as its picture, itemWidth pixels wide and high (0: 48dp); a slot
 * with no picture (the medal page's padding) stays empty.
 */
class MedalAdapter @JvmOverloads constructor(private val itemWidth: Int = 0) :
    QuickAdapter<UpdateInfo, MedalAdapter.MedalHolder>() {

    class MedalHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): MedalHolder {
        val size = if (itemWidth > 0) itemWidth else Dimens.dp2px(48f)
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        return MedalHolder(image)
    }

    override fun bindItem(holder: MedalHolder, item: UpdateInfo?) {
        val url = item?.url
        if (url.isNullOrEmpty()) {
            holder.image.setImageDrawable(null)
        } else {
            ImageLoader.getInstance().loadImage(url, holder.image)
        }
    }
}
