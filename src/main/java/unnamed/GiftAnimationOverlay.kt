/*
 * Shows a gift animation in a full-size AnimationView laid over the activity's content ViewGroup.
 * showGift drops gifts with an empty imageUrl or no positive duration, then loads the gift icon
 * asynchronously. GiftBitmapCallback takes the bitmap, calls ensureContainer and starts
 * playEffect. ensureContainer and scheduleHide both post to the container, so the attach and the
 * later reset and removal run in posted order on the view's thread. If no content ViewGroup is
 * found, container stays null and both posts are skipped.
 */
package unnamed

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup

import app.greater.safely.LayoutMetrics
import app.greater.safely.keypath.effect.player.AnimationView

import selsavex.SelsaVex

class GiftAnimationOverlay(val activity: Activity) {
    /**
     * Caps decoded icons at DEFAULT_IMAGE_SIZE on both sides.
     */
    val loaderOptions = ImageOptions.Builder()
        .setMaxSize(Dimens.DEFAULT_IMAGE_SIZE, Dimens.DEFAULT_IMAGE_SIZE)
        .build()
    val giftView = AnimationView(activity)
    /**
     * The safe cast leaves this null when the content view is missing or is not a ViewGroup, and
     * ensureContainer then looks it up again.
     */
    var container: ViewGroup? = activity.window.decorView.findViewById<View>(android.R.id.content) as? ViewGroup

    init {
        giftView.setMode(AnimationView.MODE_CENTER)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The view fills its parent, but its bottom margin keeps the animation clear of the offset
        // from LayoutMetrics.
        layoutParams.bottomMargin = Dimens.toPx(LayoutMetrics.bottomOffset())
        giftView.layoutParams = layoutParams
        giftView.setAnimationListener(object : AnimationView.AnimationListener {
            override fun onAnimationStart(animation: AnimationView?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            }

            override fun onAnimationEnd(animation: AnimationView?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Each finished animation posts the view's reset and removal.
                scheduleHide()
            }
        })
    }


    private var baseDelay = 300L
    private var extraDelay = 400L

    fun computeDelay(messageSize: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // For example, messageSize 100 gives 300 + 400 + 100 = 800, and the sum is logged before
        // it is returned.
        val delay = baseDelay + extraDelay + messageSize

        logDelay(delay)

        return delay
    }
    fun logDelay( delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }



    fun showGift(gift: GiftBean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The check !(duration > 0f) rejects zero, negative values and NaN alike.
        if (android.text.TextUtils.isEmpty(gift.imageUrl) || !(gift.duration > 0f)) return
        ImageLoader.getInstance().loadBitmapAsync(
            gift.iconUrl(),
            loaderOptions,
            GiftBitmapCallback(gift, this)
        )
    }

    fun scheduleHide() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        container?.post {
            detachOverlay(this)
        }
    }

    fun ensureContainer() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (container == null) {
            container = activity.window.decorView
                .findViewById<View>(android.R.id.content) as? ViewGroup
        }
        container?.post {
            attachOverlay(this)
        }
    }

    companion object {
        fun attachOverlay(overlay: GiftAnimationOverlay) {
            overlay.addToContainer()
        }

        fun detachOverlay(overlay: GiftAnimationOverlay) {
            overlay.removeFromContainer()
        }

        private fun GiftAnimationOverlay.removeFromContainer() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            giftView.reset()
            // Removal is attempted only while the view has a parent.
            giftView.let { view ->
                (view.parent as? ViewGroup)?.let { parent ->
                    container?.removeView(view)
                }
            }
        }

        private fun GiftAnimationOverlay.addToContainer() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The parent check stops a repeated attach from adding the view twice, which Android
            // refuses for a view that already has a parent.
            if (giftView.parent == null) {
                container?.addView(giftView)
            }
        }
    }
}
