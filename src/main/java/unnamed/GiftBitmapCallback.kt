/*
 * Receives the loaded gift icon and hands it to the base listener. Through TaskRunner it then
 * checks the gift again, builds a GiftEffect carrying the bitmap, attaches the overlay and starts
 * playback.
 */
package unnamed

import android.graphics.Bitmap

import selsavex.SelsaVex

class GiftBitmapCallback(
    private val gift: GiftBean,
    private val overlay: GiftAnimationOverlay
) : NoOpListener<Bitmap>() {
    override fun onItem(bitmap: Bitmap) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onItem(bitmap)
        TaskRunner.execute { dispatchBitmap(gift, bitmap, overlay) }


    }

    private companion object {
        private fun dispatchBitmap(
            gift: GiftBean,
            bitmap: Bitmap,
            overlay: GiftAnimationOverlay
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            if (android.text.TextUtils.isEmpty(gift.imageUrl) || !(gift.duration > 0f)) return
            // A gift that GiftEffect.fromGift cannot turn into an effect is dropped without
            // playing.
            val effect = GiftEffect.fromGift(gift) ?: return
            effect.bitmap = bitmap
            overlay.ensureContainer()

            overlay.giftView.playEffect(effect)
        }
    }
}
