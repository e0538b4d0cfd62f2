package unnamed

import android.app.Activity
import android.app.AlertDialog
import sak.ipa.rty.R

/** Tells the user what a check-in brought: the reward, shown in a dialog with one button. */
class RewardPopup private constructor() {
    companion object {
        @JvmStatic
        fun show(activity: Activity, result: CheckInResult) {
            if (activity.isFinishing || activity.isDestroyed) return
            AlertDialog.Builder(activity)
                .setMessage(result.reward ?: "")
                .setPositiveButton(ResourceUtils.getString(R.string.iguana_confirm1), null)
                .show()
        }
    }
}
