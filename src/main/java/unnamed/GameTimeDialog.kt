package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.SystemClock
import android.widget.TextView
import sak.ipa.rty.R

/**
 * The room game's time, for the room's owner who taps the game timer
 * (RoomSeatController.showGameTimeDialog): the time left of the running game, or the timed-out
 * text once it ended.
 */
class GameTimeDialog(activity: Activity) : Dialog(activity) {
    private val timeText = TextView(activity)

    init {
        val padding = Dimens.dp(16)
        timeText.setPadding(padding, padding, padding, padding)
        setContentView(timeText)
        setCanceledOnTouchOutside(true)
    }

    override fun show() {
        val left = RoomController.get().getGameInfo().endTime - SystemClock.elapsedRealtime()
        timeText.text = if (left > 0L) TimeFormatter.formatElapsedClock(left)
                else ResourceUtils.getString(R.string.iguana_timed_out)
        super.show()
    }
}
