package unnamed

import android.graphics.Bitmap

/** A gift's effect as the overlay plays it: its picture for [durationMs] milliseconds. */
class GiftEffect(val durationMs: Long) {
    var bitmap: Bitmap? = null

    companion object {
        /** The effect of [gift], whose duration is in seconds; null for a gift that plays none. */
        @JvmStatic
        fun fromGift(gift: GiftBean): GiftEffect? =
            if (gift.duration > 0) GiftEffect(gift.duration * 1000) else null
    }
}
