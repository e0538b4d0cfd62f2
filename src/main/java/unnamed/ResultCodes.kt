package unnamed

import android.graphics.Bitmap

/**
 * The room rocket's state as the room reports it: whether it shows (status, 0 = unchanged), its
 * level, the duration shown with the level, and its fill progress in percent.
 */
class ResultCodes {
    var status: Int = 0
    var level: Int = 0
    var duration: Long = 0L
    var progress: Int = 0

    /**
     * A launched rocket that the luck dialog shows: who launched it (userId, avatar and its loaded
     * picture), its level, when it started and how long its draw stays open, and when this client
     * received it (set by RocketLuckDialog.create).
     */
    class Result {
        var userId: Long = 0L
        var avatar: String? = null
        var avatarBitmap: Bitmap? = null
        var level: Int = 1
        var startTime: Long = 0L
        var countdownMillis: Long = 60_000L
        var receiveTime: Long = 0L
    }
}
