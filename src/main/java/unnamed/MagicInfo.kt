package unnamed

import android.os.SystemClock

/**
 * A magic gift's effect on a receiver's seat: the gift, who sent it to whom, and until when it
 * lasts (expireAt, on the elapsedRealtime clock). refreshed tells whether it was last reported
 * with its receiver in the room. effect (also named source) is the gift's animation.
 */
class MagicInfo {
    var gift: GiftBean? = null
        set(value) {
            field = value
            effect = Effect(value?.imageUrl)
            source = effect
        }

    @JvmField
    var sender: GiftUser = GiftUser()

    @JvmField
    var receiver: GiftUser = GiftUser()

    @JvmField
    var durationSec: Long = 0

    @JvmField
    var expireAt: Long = 0

    @JvmField
    var refreshed = false

    /** Set for an effect that plays once instead of over and over. */
    @JvmField
    var active = false

    @JvmField
    var effect = Effect(null)

    @JvmField
    var source = effect

    val repeat: Boolean get() = active

    val expired: Boolean get() = expireAt - SystemClock.elapsedRealtime() <= 0

    val endTime: Long get() = expireAt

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
