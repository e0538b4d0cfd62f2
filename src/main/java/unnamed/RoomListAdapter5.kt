/*
 * Binds room entries into list rows. onCreateViewHolder sends fixed view types to
 * createFixedHolder and all others to createRoomHolder, and bindItem casts each item to VideoInfo
 * before bindRoom fills the row. The rounded-corner image options are built once, lazily, and
 * reused for every row's hot avatar. Every method here first masks the shared SelsaVex value with
 * 0xe.
 */
package unnamed

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Binds VideoInfo entries into the room list layout; subclasses can override binding and holder
 * creation.
 */
open class RoomListAdapter5 : BaseListAdapter<Any?>() {

    /**
     * Built on the first read of avatarOptions and cached after that; error, placeholder and
     * fallback all use the default diagram, center-cropped with 8 dp rounded corners.
     */
    val avatarOptionsLazy = lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ImageOptions.Builder().setErrorResId(R.drawable.iguana_default_diagram).setScaleType(ImageView.ScaleType.CENTER_CROP).setPlaceholderResId(
            R.drawable.iguana_default_diagram
        )
            .setTransformation(RoundedCorners(ScreenUtils.dp2px(8f))).setFallbackResId(
            R.drawable.iguana_default_diagram
        ).build()
    }
    private val avatarOptions: ImageOptions
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return avatarOptionsLazy.value
        }

    // Reports no rows at all while the data list is empty.
    override fun getItemCount(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return if (items.size > 0) super.getItemCount() else 0
    }

    /**
     * The casts are unchecked: a holder that isn't a BaseViewHolder, or an item that isn't a
     * VideoInfo, throws ClassCastException, while a null item reaches bindRoom as null.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder?, item: Any?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        bindRoom(holder as BaseViewHolder, item as VideoInfo?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Fixed view types, as judged by isFixedViewType, never reach createRoomHolder.
        if (isFixedViewType(viewType)) return createFixedHolder(viewType)
        return createRoomHolder(parent!!, viewType)
    }

    open fun bindRoom(holder: BaseViewHolder, item: VideoInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A null item sets nothing, so a recycled holder keeps its previous content. Each view is
        // looked up with findView and skipped when absent; the online view gets a tinted
        // background with 12 dp corners.
        item?.let { info ->
            holder.findView<View>(R.id.iguana_online)?.let { view ->
                view.createShapeBackground().withTint(Color.parseColor(StringDecoder.decode("UFUvHllAUR5C="))).withCornerRadius(
                    Dimens.dpToPxF(12)
                ).applyFillStyle()
            }
            // The playing indicator reloads its animation asset on every bind.
            holder.findView<PlatformbasesourcedatainfoView>(R.id.iguana_svga_playing)?.loadAsset(StringDecoder.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysRHBUZQQYdPlkaHQ0WPhtCCAkIQBVaCgUGCg==="))
            holder.findView<View>(R.id.iguana_ivPrivate)?.let {
                // The private marker shows only when cover equals the decoded constant; any other
                // value, null included, hides it.
                if (StringDecoder.decode("Qg===") == info.cover) show(it) else hide(it)
            }
            holder.findView<TextView>(R.id.iguana_layoutMembership)?.let { tv ->
                if (info.badge != null && !info.badge?.iconUrl.isNullOrBlank()) {
                    tv.text = info.badge?.name.orEmpty()
                    info.badge?.iconUrl.bindBadge(tv)
                    show(tv)
                } else {
                    hide(tv)
                }
            }
            val iv = holder.findView<ImageView>(R.id.iguana_iv_room_country)
            val name = info.channelName
            // An empty or null channelName hides the flag; otherwise the flag is loaded through
            // the icon's parent view, addressed by the icon's id.
            if (!TextUtils.isEmpty(name)) {
                iv?.visibility = View.VISIBLE
                CountryFlagLoader.loadFlag(name, iv?.parent as View, R.id.iguana_iv_room_country)
            } else {
                iv?.visibility = View.GONE
            }
            holder.findView<TextView>(R.id.iguana_nick)?.text = info.category.orEmpty()
            // Circular avatar loaded from publishDate; unlike avatarOptions, these options are
            // rebuilt on every bind.
            ImageLoader.getInstance().displayImage(info.publishDate, holder.findView<ImageView>(R.id.iguana_me_avatar), ImageOptions.Builder().enableCircle().setErrorResId(
                R.drawable.iguana_default_diagram).setPlaceholderResId(R.drawable.iguana_default_diagram).setFallbackResId(R.drawable.iguana_default_diagram).build())
            holder.findView<ImageView>(R.id.iguana_iv_wealth_level)?.let { levelView ->
                if (info.flags <= 0) {
                    hide(levelView)
                } else {
                    show(levelView)
                    ImageLoader.getInstance().loadImage(StringFormatter.formatNumber(info.flags), levelView)
                }
            }
            // The hot avatar reuses the cached rounded-corner options.
            ImageLoader.getInstance().displayImage(info.signature,  holder.findView<ImageView>(R.id.iguana_riv_hot_avatar), avatarOptions)
            // Falls back to lastUpdated when author is null or empty, so author "" shows
            // lastUpdated.
            holder.setTextCharSequence(R.id.iguana_tv_hot_room_name, info.author.takeIf { it.isNullOrEmpty().not() } ?: info.lastUpdated)
            holder.setTextCharSequence(R.id.iguana_tv_room_users, StringDecoder.decodeFormat("GgYeTwcRPg1DUkg==", info.durationText))
            // Views are cleared first so a recycled row doesn't keep old medals; each tag URL adds
            // a 20 dp square icon with a 2 dp end margin, and null tags leave the row empty.
            holder.findView<LinearLayout>(R.id.iguana_medals)?.let { layout ->
                layout.removeAllViews()
                val size = Dimens.dpToPx(20)
                info.tags?.forEach { url ->
                    val medalView = ImageView(context)
                    ImageLoader.getInstance().loadImage(url, medalView)
                    layout.addView(medalView, LinearLayout.LayoutParams(size, size).apply { marginEnd = ScreenUtils.dp2px(2f) })
                }
            }
        }
    }

    /**
     * Every non-fixed view type gets the same layout; viewType is ignored.
     */
    open fun createRoomHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return BaseViewHolder(parent, R.layout.iguana_list_item_kroom)
    }
}
