package unnamed

import android.view.View

/** The turntable entry inflated in a room panel: shown while the activity runs (status 1 or 2). */
class TurntableHolder(private val rootView: View) {

    fun getRootView(): View = rootView

    fun bind(info: COMTurntableInfo?) {
        rootView.visibility = if (info != null && (info.status == 1 || info.status == 2)) View.VISIBLE else View.GONE
    }
}
