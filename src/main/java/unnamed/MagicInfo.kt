package unnamed

import android.os.SystemClock

/**
 * A magic gift's effect on a receiver's seat: the gift, who sent it to whom, and until when it
 * lasts (expireAt, on the elapsedRealtime clock). refreshed tells whether it was last reported
 * with its receiver in the room.
 */
class MagicInfo {
    var gift: GiftBean? = null
    var sender: GiftUser = GiftUser()
    var receiver: GiftUser = GiftUser()
    var durationSec: Long = 0
    var expireAt: Long = 0
    var refreshed = false

    /** Set for an effect that plays once instead of over and over. */
    var active = false

    val repeat: Boolean get() = active

    val expired: Boolean get() = expireAt - SystemClock.elapsedRealtime() <= 0

    val endTime: Long get() = expireAt

    /** The effect's animation, the gift's picture. */
    val effect: Effect get() = Effect(gift?.imageUrl)

    val source: Effect get() = effect

    class Effect(val url: String?) {
        fun getPath(): String? = url
    }

    companion object {
        /** A live effect: a gift that has not expired. */
        @JvmStatic
        fun isValid(info: MagicInfo?): Boolean = info != null && info.gift != null && !info.expired

        @JvmStatic
        fun isEmpty(info: MagicInfo?): Boolean = !isValid(info)
    }
}
