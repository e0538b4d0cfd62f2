package unnamed

import android.app.Activity
import android.view.View

/**
 * Decides whether the room's how-to-play entry shows (RoomSeatController.init). The entry opens
 * the rules of the play the room runs (RoomDialogManager.showGameRule), so it shows while the room
 * runs a play (a mode type other than 0) and the screen is alive.
 */
class PlayGuideManager private constructor() {
    fun checkGuideEntry(activity: Activity?, entry: View, callback: (Boolean) -> Unit) {
        val alive = activity != null && !activity.isFinishing && !activity.isDestroyed
        val mode = RoomController.get().getRoomInfoState()
        entry.post { callback(alive && mode != null && mode.getModeType() != 0) }
    }

    companion object {
        private val instance = PlayGuideManager()

        @JvmStatic
        fun getInstance(): PlayGuideManager = instance
    }
}
