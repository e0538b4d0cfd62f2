package unnamed

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Flies a gift's icon over the room screen (layout: the window's content frame) from the middle
 * of the screen to a seat, where it fades out.
 */
class GiftFlyAnimator(private val layout: FrameLayout) {

    /** x and y: the seat's top-left on screen; width: the seat avatar's width. */
    fun playFlyToSeat(gift: GiftBean, x: Int, y: Int, width: Int) {
        val size = width.coerceAtLeast(1)
        val icon = ImageView(layout.context)
        layout.addView(icon, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.START))
        ImageLoader.getInstance().loadImage(gift.iconUrl(), icon)
        val origin = IntArray(2)
        layout.getLocationOnScreen(origin)
        icon.x = (layout.width - size) / 2f
        icon.y = (layout.height - size) / 2f
        icon.animate()
            .x((x - origin[0]).toFloat())
            .y((y - origin[1]).toFloat())
            .setDuration(800L)
            .withEndAction {
                icon.animate().alpha(0f).setDuration(300L).withEndAction { layout.removeView(icon) }.start()
            }
            .start()
    }
}
