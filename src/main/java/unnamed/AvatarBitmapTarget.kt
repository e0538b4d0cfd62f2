/*
 * Receives a bitmap from image loading, re-arms the seat's delayed face-effect hide and posts a
 * room message for the seat's user. The message text is the image URL, covered by one span that
 * draws an icon-sized copy of the bitmap. onStart schedules the same hide.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned

class AvatarBitmapTarget(
    private val holder: SeatViewHolder,
    private val url: String,
    private val user: GiftUser
) : NoOpListener() {
    override fun onItem(value: Any?) {
        // The loaded value must be a Bitmap; anything else fails this cast with a
        // ClassCastException.
        showBitmapSpan(value as Bitmap)
    }

    override fun onStart() {
        super.onStart()
        holder.scheduleSvgaHide()
    }

    fun showBitmapSpan(bitmap: Bitmap) {
        super.onItem(bitmap)
        holder.scheduleSvgaHide()
        val drawable = BitmapDrawable(null, bitmap.let { bitmap.config?.let { it1 ->
            it.copy(
                it1,
                true
            )
        } })
        val iconSize = Dimens.iconSize
        drawable.setBounds(0, 0, iconSize, iconSize)
        val span = SpannableString.valueOf(url)
        span.setSpan(DrawableImageSpan(drawable), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val message = MenuItemData(user, null, span, 13)
        RoomController.getInstance().postMessage(message, true)
    }
}
