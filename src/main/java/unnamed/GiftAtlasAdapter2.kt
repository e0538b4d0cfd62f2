/*
 * Builds and binds grid cells for gifts. createItemView sizes each cell from a third of the
 * parent's measured width. bindGiftItem then fills in the name, the level badge, the image and a
 * lit or unlit caption from a ParcelableConfig. Every method first masks the shared
 * SelsaVex.SelsaVex field with the same constant. sumOffsets and logOffset form a separate path
 * that adds two fixed offsets and logs the total.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import sak.ipa.rty.R
import selsavex.SelsaVex

class GiftAtlasAdapter2 : BaseAdapter2<ParcelableConfig, BindableViewHolder>() {

    val ITEM_ASPECT_RATIO = 0.83f  // 宽高比
    val IMAGE_WIDTH_RATIO = 0.618f // 图片宽度比例
    val TOP_MARGIN_RATIO = 0.063f  // 边距比例

    /**
     * Placeholder, error and fallback all use the same default diagram; these options are passed
     * only on the unlit path in bindGiftItem, through displayImage.
     */
    val imageOptions = ImageConfig.Builder()
        .setErrorResId(R.drawable.iguana_default_diagram)
        .setPlaceholderResId(R.drawable.iguana_default_diagram)
        .setFallbackResId(R.drawable.iguana_default_diagram)
        .setAllowResize(true)
        .build()

    /**
     * Fixed addends read only by sumOffsets.
     */
    private var firstOffset = 300L
    private var secondOffset = 400L

    /**
     * All view types get the same cell, built by createItemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return createItemView(parent, viewType)
    }

    /**
     * A null item returns before any binding, so the holder keeps whatever it showed before.
     */
    override fun bindItem(holder: BindableViewHolder, item: ParcelableConfig?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        bindGiftItem(holder, item ?: return)
    }

    /**
     * Returns secondOffset + firstOffset + value and logs it; with the defaults, value 100 gives
     * 800.
     */
    fun sumOffsets(value: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = secondOffset + firstOffset + value
        logOffset(total)
        return total
    }

    /**
     * Tag and message both come from StringResolver at runtime, with the total formatted into the
     * message.
     */
    fun logOffset(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    fun createItemView(parent: ViewGroup, type: Int): BindableViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val view = BindableViewHolder(parent, R.layout.iguana_gift_recy_item_gift_atlas)
        // Integer division: a 1080 px parent gives 360 px cells; before the parent is measured
        // this is 0, and every size below becomes 0.
        val itemWidth = parent.measuredWidth / 3
        // 360 / 0.83 ≈ 433.7, truncated to 433 when the params are built.
        val itemHeight = itemWidth / ITEM_ASPECT_RATIO

        val layoutParams =
            ViewGroup.LayoutParams(itemWidth, itemHeight.toInt())
        view.itemView.layoutParams = layoutParams

        // 调整图片大小
        val ivGift = view.itemView.findViewById<View>(R.id.iguana_ivGift)
        if (ivGift != null) {
            // Square image of itemWidth * 0.618, e.g. 222 px for a 360 px cell; assigning the
            // params back through also makes the view request a new layout.
            ivGift.layoutParams.apply {
                width = (itemWidth * IMAGE_WIDTH_RATIO).toInt()
                height = (itemWidth * IMAGE_WIDTH_RATIO).toInt()
            }.also { ivGift.layoutParams = it }
        }

        // 设置上下边距
        val topMargin = (itemHeight * TOP_MARGIN_RATIO).toInt()
        if (ivGift != null) {
            // The cast requires the image's parent to supply MarginLayoutParams; any other params
            // type throws ClassCastException.
            ivGift.layoutParams = (ivGift.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.topMargin = topMargin
            }
        }

        // The safe call skips the name margin when the layout has no such view.
        view.itemView.findViewById<View>(R.id.iguana_tvGiftName)?.apply {
            this.layoutParams = (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = topMargin
            }
        }
        return view
    }

    /**
     * Width serves as the gift's level. Every branch sets the caption text and the name color, so
     * a recycled holder does not keep the previous item's caption.
     */
    fun bindGiftItem(holder: BindableViewHolder, item: ParcelableConfig) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        holder.apply {
            setTextCharSequence(R.id.iguana_tvGiftName, item.name)
            // The badge is loaded before the enabled check, so it is set on both paths.
            ImageLoader.getInstance().loadImage(
                getGiftIconRes(item.width, item.enabled),
                findView<ImageView>(R.id.iguana_ivGiftLv)
            )

            // Example: enabled with width 0 shows the lv0 badge and the lit caption; enabled with
            // width 2 shows the lv2 badge and clears the caption.
            if (item.enabled) {
                ImageLoader.getInstance().loadImage(item.description, findView<ImageView>(R.id.iguana_ivGift))
                if (item.width < 1) {
                    setTextCharSequence(R.id.iguana_tvGiftDesc, ResourceUtils.getString(R.string.iguana_gift_atlas_lit))
                    setTextColorRes(R.id.iguana_tvGiftDesc, R.color.iguana_pure_white_80)
                    setTextColorRes(R.id.iguana_tvGiftName, R.color.iguana_pure_white)
                } else {
                    setTextColorRes(R.id.iguana_tvGiftName, R.color.iguana_pure_white)
                    setTextCharSequence(R.id.iguana_tvGiftDesc, "")
                }
            } else {
                // Unlit: the caption is dimmed to 50%, and the image goes through displayImage
                // with imageOptions so the default diagram covers loading and errors.
                setTextColorRes(R.id.iguana_tvGiftDesc, R.color.iguana_pure_white_50)
                setTextColorRes(R.id.iguana_tvGiftName, R.color.iguana_pure_white)
                ImageLoader.getInstance().displayImage(item.description, findView<ImageView>(R.id.iguana_ivGift), imageOptions)
                setTextCharSequence(R.id.iguana_tvGiftDesc, ResourceUtils.getString(R.string.iguana_gift_not_lit))
            }
        }
    }

    /**
     * Widths 1 to 3 each pick their own badge; any other width, including 0, negatives and values
     * above 3, falls back on the enabled flag.
     */
    fun getGiftIconRes(width: Int, enabled: Boolean): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return when (width) {
            1 -> R.drawable.iguana_gift_gift_atlas_lv1
            2 -> R.drawable.iguana_gift_gift_atlas_lv2
            3 -> R.drawable.iguana_gift_gift_atlas_lv3
            else -> if (enabled) R.drawable.iguana_gift_gift_atlas_lv0 else R.drawable.iguana_gift_gift_atlas_no
        }
    }
}
