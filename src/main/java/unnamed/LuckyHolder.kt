package unnamed

import android.view.View

/** The lucky 777 entry inflated in a room panel: shown while the activity runs (status 1). */
class LuckyHolder(private val rootView: View) {

    fun getRootView(): View = rootView

    fun bind(info: LuckyPanelInfo?) {
        rootView.visibility = if (info != null && info.status == 1) View.VISIBLE else View.GONE
    }
}
