/*
 * Binds ParcelableConfig items into fixed-size gift cards for a RecyclerView through QuickAdapter.
 * onCreateDefViewHolder inflates each card and sizes it from itemWidth, using a height, image size
 * and margin that are computed lazily and fixed after first use. bindItem then fills in the name,
 * level badge, image and a lit or not-lit caption, choosing colours and image options by
 * item.enabled. scheduleDelay and logTimestamp are separate helpers that add fixed delays to a
 * value and log the total.
 */
package unnamed

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import sak.ipa.rty.R
import selsavex.SelsaVex

class GiftAtlasAdapter(
	val itemWidth: Int = 0
) : QuickAdapter<ParcelableConfig, BindableViewHolder>() {
	private fun getFallbackOptions(): ImageOptions {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		return fallbackOptions.value
	}

	private fun getItemHeight(): Float {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		return itemHeight.value
	}

	private fun getImageSize(): Int {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		return imageSize.value
	}

	private fun getVerticalMargin(): Int {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		return verticalMargin.value
	}

	private val fallbackOptions = lazy {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		ImageOptions.Builder().setErrorResId(R.drawable.iguana_default_diagram)
			.setPlaceholderResId(R.drawable.iguana_default_diagram)
			.setFallbackResId(R.drawable.iguana_default_diagram).setAllowResize(true).build()
	}
	/**
	 * Width-to-height ratio: an itemWidth of 200 gives an itemHeight of 200 / 0.83 ≈ 240.96 px.
	 */
	private val aspectRatio = 0.83f
	private val imageScale = 0.618f
	private val marginScale = 0.053f
	/**
	 * Computed once; itemWidth is a val, so the cached value stays valid, and it is kept as a
	 * float until createGiftViewHolder truncates it.
	 */
	private val itemHeight = lazy {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		itemWidth / aspectRatio
	}
	/**
	 * Derived from the float item height, so 0.053 × 240.96 ≈ 12.77 truncates to 12 px; it becomes
	 * the image's top margin and the name's bottom margin.
	 */
	private val verticalMargin = lazy {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		(marginScale * getItemHeight()).toInt()
	}
	/**
	 * The square image edge follows the width, not the height: 0.618 × 200 = 123.6, truncated to
	 * 123 px.
	 */
	private val imageSize = lazy {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		(imageScale * itemWidth).toInt()
	}
	private var baseDelay: Long = 300L
	private var extraDelay: Long = 400L
	/**
	 * Adds both fixed delays to the request, logs the total and returns it, so 100 gives 400 +
	 * (100 + 300) = 800.
	 */
	fun scheduleDelay(delayTime: Long): Long {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		var desiredDelay = extraDelay + (delayTime + baseDelay)
		logTimestamp(desiredDelay)
		return desiredDelay
	}

	fun logTimestamp(requestId: Long) {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		var tag = StringDecoder.decode("OiY+bycx=")
		var message = StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", requestId)
		Log.i(tag, message)
	}

	fun bindGiftItem(holder: BindableViewHolder, item: ParcelableConfig) {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		holder.setTextCharSequence(R.id.iguana_tvGiftName, item.name)
		// The badge takes item.width as the level together with item.enabled, and its drawable is
		// chosen by levelDrawableRes.
		ImageLoader.getInstance().load(
			levelDrawableRes(item.width, item.enabled), holder.findView<ImageView>(R.id.iguana_ivGiftLv)
		)
		// Enabled items load their image with the loader's default settings, while disabled ones
		// go through displayImage with the fallback drawable options.
		if (item.enabled) {
			ImageLoader.getInstance().load(item.description, holder.findView<ImageView>(R.id.iguana_ivGift))
			// A width of 0 or below shows the lit caption; any width of 1 or more, including
			// values above 3, clears the caption instead.
			if (item.width < 1) {
				holder.setTextCharSequence(R.id.iguana_tvGiftDesc, ResourceUtils.getString(R.string.iguana_gift_atlas_lit))
				holder.setTextColorRes(R.id.iguana_tvGiftDesc, R.color.iguana_pure_white_80)
				holder.setTextColorRes(R.id.iguana_tvGiftName, R.color.iguana_pure_white)
			} else {
				holder.setTextColorRes(R.id.iguana_tvGiftName, R.color.iguana_pure_white)
				holder.setTextCharSequence(R.id.iguana_tvGiftDesc, "")
			}
		} else {
			// Disabled captions use the _50 white, dimmer than the _80 white used for lit
			// captions.
			holder.setTextColorRes(R.id.iguana_tvGiftDesc, R.color.iguana_pure_white_50)
			holder.setTextColorRes(R.id.iguana_tvGiftName, R.color.iguana_pure_white)
			ImageLoader.getInstance().displayImage(
				item.description, holder.findView<ImageView>(R.id.iguana_ivGift), getFallbackOptions()
			)
			holder.setTextCharSequence(R.id.iguana_tvGiftDesc, ResourceUtils.getString(R.string.iguana_gift_not_lit))
		}
	}

	fun createGiftViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		var holder = BindableViewHolder(
			parent, R.layout.iguana_gift_recy_item_gift_atlas
		)
		// A fractional height is truncated, so 240.96 becomes a 240 px row.
		var num = getItemHeight().toInt()
		// Replacing the inflated params fixes every card at itemWidth × item height, whatever the
		// parent would otherwise give it.
		var layoutParams = ViewGroup.LayoutParams(itemWidth, num)
		var itemView = holder.itemView
		itemView.setLayoutParams(layoutParams)
		var giftView = itemView.findViewById<View>(R.id.iguana_ivGift)
		if (giftView != null) {
			var sizeParams = giftView.layoutParams
			sizeParams.width = getImageSize()
			sizeParams.height = getImageSize()
			giftView.layoutParams = sizeParams
		}
		// Looks up the gift image again, so the image also gets the top margin; the cast needs its
		// parent layout to supply MarginLayoutParams.
		var marginView = itemView.findViewById<View>(R.id.iguana_ivGift)
		if (marginView != null) {
			var topParams = marginView.layoutParams as ViewGroup.MarginLayoutParams
			topParams.topMargin = getVerticalMargin()
			marginView.layoutParams = topParams
		}
		// The name's bottom margin uses the same computed value, so the space above the image
		// matches the space below the name.
		var nameView = itemView.findViewById<View>(R.id.iguana_tvGiftName)
		if (nameView != null) {
			var bottomParams = nameView.layoutParams as ViewGroup.MarginLayoutParams
			bottomParams.bottomMargin = getVerticalMargin()
			nameView.layoutParams = bottomParams
		}
		return holder
	}

	override fun onCreateDefViewHolder(
		parent: ViewGroup, viewType: Int
	): BindableViewHolder {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		return createGiftViewHolder(parent, viewType)
	}

	override fun bindItem(
		holder: BindableViewHolder, item: ParcelableConfig?
	) {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		// The item is cast to a non-null ParcelableConfig, so a null item throws here before any
		// binding happens.
		bindGiftItem(holder as BindableViewHolder, item as ParcelableConfig)
	}

	/**
	 * Levels outside 1..3 use lv0 when hasAtlas is true, otherwise the not-lit drawable.
	 * bindGiftItem passes item.enabled (lit) as hasAtlas.
	 */
	private fun levelDrawableRes(level: Int, hasAtlas: Boolean): Int {
		SelsaVex.SelsaVex = 14 and SelsaVex.SelsaVex
		return when (level) {
			1 -> R.drawable.iguana_gift_gift_atlas_lv1
			2 -> R.drawable.iguana_gift_gift_atlas_lv2
			3 -> R.drawable.iguana_gift_gift_atlas_lv3
			else -> if (hasAtlas) R.drawable.iguana_gift_gift_atlas_lv0
				else R.drawable.iguana_gift_gift_atlas_no
		}
	}
}
