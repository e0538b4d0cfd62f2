package unnamed

import androidx.fragment.app.FragmentActivity

/**
 * A launched rocket's turn in the room's effect queue: its luck dialog is shown on the room
 * screen, unless that screen is already going away.
 */
class RequestTask(private val activity: FragmentActivity, private val result: ResultCodes.Result) : Task() {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        RocketLuckDialog.create(result) { }
            .show(activity.supportFragmentManager, RocketLuckDialog::class.java.simpleName, result) { }
    }
}
