package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Plays a user's move from one seat to another (RoomSeatController.onSeatMove) on the activity's
 * content frame: a picture of the left seat flies to the new seat and is removed there. Type 0
 * (the next seat) flies straight and fast, type 1 (a farther seat) takes longer and arcs upwards.
 */
class SeatMoveAnimator(private val layout: FrameLayout) {
    fun play(from: View, to: View, type: Int) {
        if (from.width <= 0 || from.height <= 0) {
            return
        }
        val bitmap = Bitmap.createBitmap(from.width, from.height, Bitmap.Config.ARGB_8888)
        from.draw(Canvas(bitmap))
        val image = ImageView(layout.context)
        image.setImageBitmap(bitmap)
        val base = IntArray(2)
        val start = IntArray(2)
        val end = IntArray(2)
        layout.getLocationOnScreen(base)
        from.getLocationOnScreen(start)
        to.getLocationOnScreen(end)
        layout.addView(image, FrameLayout.LayoutParams(from.width, from.height))
        val x0 = (start[0] - base[0]).toFloat()
        val y0 = (start[1] - base[1]).toFloat()
        val x1 = (end[0] - base[0]).toFloat()
        val y1 = (end[1] - base[1]).toFloat()
        image.translationX = x0
        image.translationY = y0
        val lift = if (type == 0) 0f else from.height / 2f
        val animator = android.animation.ValueAnimator.ofFloat(0f, 1f)
        animator.duration = if (type == 0) 300L else 500L
        animator.addUpdateListener {
            val t = it.animatedValue as Float
            image.translationX = x0 + (x1 - x0) * t
            image.translationY = y0 + (y1 - y0) * t - lift * 4f * t * (1f - t)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                layout.removeView(image)
                bitmap.recycle()
            }
        })
        animator.start()
    }
}
