package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import sak.ipa.rty.R

/**
 * The cover pages of the activity-room banner (RoomListAdapter3's banner row): one page a room
 * section of the shared list, showing its cover.
 */
class BannerCoverAdapter(private val context: Context, private val sections: List<RoomItem.Section>) : PagerAdapter() {

    private val options: ImageConfig by lazy {
        ImageConfig.Builder()
                .setErrorResId(R.drawable.iguana_default_diagram)
                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFallbackResId(R.drawable.iguana_default_diagram)
                .build() }

    override fun getCount(): Int = sections.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val cover = ImageView(context)
        ImageLoader.getInstance().displayImage(sections[position].cover, cover, options)
        container.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return cover
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    // The list is cleared and refilled in place, so every page is made again after a change.
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
