package app.greater.safely.keypath.effect.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.GiftEffect

/**
 * Plays a gift effect: its bitmap fades in, holds and fades out over the effect's duration.
 * Mode [MODE_FIT] scales the bitmap to fit the view, [MODE_FILL] to fill it, [MODE_CENTER] keeps
 * its own size, centred.
 */
class AnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface AnimationListener {
        fun onAnimationStart(animation: AnimationView?)
        fun onAnimationEnd(animation: AnimationView?)
    }

    private var mode = MODE_FIT
    private var listener: AnimationListener? = null
    private var bitmap: Bitmap? = null
    private var animator: ValueAnimator? = null
    private var progress = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val dest = RectF()

    fun setMode(mode: Int) {
        this.mode = mode
        invalidate()
    }

    fun setAnimationListener(listener: AnimationListener?) {
        this.listener = listener
    }

    /** Starts [effect]; one that is still playing is stopped first, without its end report. */
    fun playEffect(effect: GiftEffect) {
        animator?.removeAllListeners()
        animator?.cancel()
        bitmap = effect.bitmap
        progress = 0f
        val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(effect.durationMs)
        anim.addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                listener?.onAnimationStart(this@AnimationView)
            }

            override fun onAnimationEnd(animation: Animator) {
                animator = null
                bitmap = null
                invalidate()
                listener?.onAnimationEnd(this@AnimationView)
            }
        })
        animator = anim
        post { anim.start() }
    }

    /** Stops what plays and clears the view, reporting nothing. */
    fun reset() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        bitmap = null
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bmp = bitmap ?: return
        if (width == 0 || height == 0 || bmp.width == 0 || bmp.height == 0) return
        val scale = when (mode) {
            MODE_FILL -> maxOf(width.toFloat() / bmp.width, height.toFloat() / bmp.height)
            MODE_CENTER -> 1f
            else -> minOf(width.toFloat() / bmp.width, height.toFloat() / bmp.height)
        }
        val w = bmp.width * scale
        val h = bmp.height * scale
        dest.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        // Fades in over the first fifth and out over the last fifth.
        val alpha = minOf(1f, progress * 5f, (1f - progress) * 5f)
        paint.alpha = (alpha * 255).toInt().coerceIn(0, 255)
        canvas.drawBitmap(bmp, null, dest, paint)
    }

    companion object {
        const val MODE_FIT = 0
        const val MODE_FILL = 1
        const val MODE_CENTER = 2
    }
}
