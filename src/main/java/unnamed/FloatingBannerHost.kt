package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference
import sak.ipa.rty.R
import selraren.greater.presponse.documents.rotating.finders.FloatingBannerView

/**
 * Keeps the floating banner (FloatingBannerView) over the content of the resumed activity, and the
 * close tip that tells the user the banners can be turned off. isEnabled holds from markShown until
 * the next refresh; while it holds, FloatingScreenManager queues new items instead of starting one.
 */
class FloatingBannerHost private constructor() {
    companion object {
        private val host by lazy { FloatingBannerHost() }

        @JvmStatic
        fun getInstance(): FloatingBannerHost = host
    }

    private var activityRef: WeakReference<Activity>? = null
    private var bannerView: FloatingBannerView? = null
    private var closeTip: View? = null

    var isEnabled = false
        private set

    fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** The paused activity loses its banner and tip; the next one shown gets new ones. */
    fun onActivityPaused(activity: Activity) {
        if (activityRef?.get() === activity) {
            dismiss()
            detach(bannerView)
            bannerView = null
        }
    }

    fun refresh() {
        isEnabled = false
    }

    fun markShown() {
        isEnabled = true
    }

    /** The banner view over the current activity, added on first use; null without an activity. */
    fun getBannerView(): FloatingBannerView? {
        val content = currentContent() ?: return null
        val current = bannerView
        if (current != null && current.parent === content) return current
        detach(current)
        val view = FloatingBannerView(content.context)
        content.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        bannerView = view
        return view
    }

    fun showCloseTip() {
        val content = currentContent() ?: return
        if (closeTip?.parent === content) return
        dismiss()
        val tip = TextView(content.context)
        tip.setText(R.string.iguana_floating_close_tip)
        tip.setTextColor(content.context.getColor(R.color.iguana_floating_tip_text))
        tip.setBackgroundColor(content.context.getColor(R.color.iguana_floating_tip_bg))
        val padding = Dimens.dp(10f)
        tip.setPadding(padding, padding, padding, padding)
        content.addView(
            tip,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        )
        closeTip = tip
    }

    fun dismiss() {
        detach(closeTip)
        closeTip = null
    }

    private fun currentContent(): FrameLayout? =
        activityRef?.get()?.findViewById(android.R.id.content)

    private fun detach(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
