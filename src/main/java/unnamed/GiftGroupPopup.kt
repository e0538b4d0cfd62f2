package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * The radio room's gift popup: a gift sent in the radio room (TimeSource2 flag 1) shows here, its
 * picture and count, until the gift is finished. The room lays [view] over its radio layout.
 */
class GiftGroupPopup(context: Context) {
    private val image = ImageView(context)
    private val countText = TextView(context)
    val view: FrameLayout = FrameLayout(context).apply {
        addView(image, FrameLayout.LayoutParams(Dimens.dp2px(96f), Dimens.dp2px(96f), Gravity.CENTER))
        addView(countText, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        visibility = View.GONE
    }

    fun playGift(fromUser: GiftUser?, toUser: GiftUser?, gift: TimeSource2, count: Int) {
        val url = gift.getUrl()
        if (url.isNullOrEmpty()) image.setImageDrawable(null) else ImageLoader.getInstance().loadImage(url, image)
        countText.text = "x$count"
        view.visibility = View.VISIBLE
    }

    fun playGiftFinish(fromUser: GiftUser?, toUser: GiftUser?, gift: TimeSource2, count: Int) {
        view.visibility = View.GONE
    }

    /**
     * Inflates the room layout resid off the main thread; once made, the popup's view is laid over
     * it and onInflated is told (view, resid, parent), on the main thread.
     */
    fun inflate(resid: Int, parent: ViewGroup?, onInflated: (View, Int, ViewGroup?) -> Unit) {
        AsyncLayoutInflater(view.context).inflate(resid, parent) { inflated, id, group ->
            // The popup moves over the newest layout.
            (view.parent as? ViewGroup)?.removeView(view)
            (inflated as? ViewGroup)?.addView(view)
            onInflated(inflated, id, group)
        }
    }
}
