package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.lang.ref.WeakReference
import sak.ipa.rty.R

/**
 * Shows the invite status view floating over the content of one activity at a time; dismiss takes
 * it off again.
 */
class UiManager private constructor() {
    private var activityRef: WeakReference<Activity>? = null
    private var view: View? = null

    companion object {
        @JvmStatic
        fun create(): UiManager = UiManager()
    }

    fun bindActivity(activity: Activity?) {
        activityRef = activity?.let { WeakReference(it) }
    }

    /** Binds the activity, taking the view off any other one; null without an activity. */
    fun attachTo(activity: Activity?): UiManager? {
        if (activity == null) return null
        if (activityRef?.get() !== activity) {
            dismiss()
            bindActivity(activity)
        }
        return this
    }

    fun show() {
        val activity = activityRef?.get() ?: return
        if (view?.parent != null) return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val statusView = LayoutInflater.from(activity).inflate(R.layout.iguana_view_invite_status, content, false)
        content.addView(statusView)
        view = statusView
    }

    fun contentView(): View? = view

    fun dismiss() {
        val statusView = view ?: return
        (statusView.parent as? ViewGroup)?.removeView(statusView)
        view = null
    }
}
