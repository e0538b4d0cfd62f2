/*
 * An ImageSpan that scales its drawable to a target height, keeping the aspect ratio, and aligns
 * it to the bottom, the baseline, the line top or the centre. getSize records the drawable's
 * current height, or the font height when the drawable has no width yet, as targetHeight and
 * rewrites the line's FontMetricsInt to make room. getScaledDrawable then resizes the bounds to
 * that height, and draw shifts the canvas by the alignment before painting. getDrawableInfo
 * returns the same scaled drawable, but only when it is a ResizableDrawable.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class DrawableImageSpan : ImageSpan, DrawableSpanMarker {
    /**
     * 0 means no scaling: getScaledDrawable returns the drawable untouched until getSize has set a
     * height.
     */
    private var targetHeight = 0

    constructor(drawable: Drawable) : super(drawable)
    constructor(drawable: Drawable, source: String, verticalAlignment: Int) : super(
        drawable,
        source,
        verticalAlignment
    )

    constructor(context: Context, resourceId: Int, verticalAlignment: Int) : super(
        context,
        resourceId,
        verticalAlignment
    )

    override fun getDrawableInfo(): ResizableDrawable? {
        val drawable = getScaledDrawable()

        return if (drawable is ResizableDrawable) {
            drawable
        } else {
            null
        }
    }

    fun getScaledDrawable(): Drawable {
        val drawable = this.drawable
        if (targetHeight == 0) {
            return drawable
        }

        val bounds = drawable.bounds
        if (bounds.height() != targetHeight) {
            // The width keeps the intrinsic aspect ratio: with targetHeight 40 and an intrinsic
            // size of 100x50, the bounds become 80x40.
            val ratio = 1f * targetHeight * drawable.intrinsicWidth / drawable.intrinsicHeight
            drawable.setBounds(0, 0, ratio.toInt(), targetHeight)
        }

        return drawable
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = getScaledDrawable()
        canvas.save()

        var baseline = y
        when (mVerticalAlignment) {
            ALIGN_BOTTOM -> {
                baseline = bottom - b.bounds.height()
            }

            ALIGN_BASELINE -> {
                // Puts the image's bottom edge on the text baseline y.
                baseline = baseline - b.bounds.height()
            }

            // 自定义的顶部对齐，直接使用行顶部位置
            ALIGN_TOP -> {
                baseline = top
            }

            else -> {
                val fm = paint.fontMetricsInt
                // Takes the midpoint between the line's ascent and descent around y, then
                // subtracts half the image height. For example, y=100, ascent=-30, descent=8 and
                // an image 40 high give (108+70)/2 - 20 = 69.
                baseline = y + fm.descent + y + fm.ascent
                baseline = baseline / 2 - (b.bounds.height() / 2)
            }
        }

        canvas.translate(x, baseline.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val b = getScaledDrawable()
        var rect = b.bounds
        targetHeight = rect.height()
        var fontHeight = 0

        if (paint.fontMetricsInt != null) {
            val fmPaint = paint.fontMetricsInt
            // fmTop and fmBottom keep the extra room above the ascent and below the descent, so
            // the rewritten metrics keep the same padding.
            val fmTop = fmPaint.top - fmPaint.ascent
            val fmBottom = fmPaint.bottom - fmPaint.descent
            fontHeight = fmPaint.descent - fmPaint.ascent
            // A drawable with no bounds yet takes the font height, so it is sized to the text.
            if (rect.right <= 0) {
                targetHeight = fontHeight
            }
            rect = getScaledDrawable().bounds

            if (fm != null) {
                when (mVerticalAlignment) {
                    ALIGN_BOTTOM -> {
                        // Raises the ascent so that the span from the font descent upward is
                        // exactly targetHeight.
                        fm.ascent = fmPaint.descent - targetHeight
                        fm.top = fm.ascent + fmTop
                    }

                    ALIGN_BASELINE -> {
                        val ascent = 0 - targetHeight
                        fm.ascent = ascent
                        fm.top = ascent + fmTop
                    }

                    ALIGN_TOP -> {
                        // With top alignment the image starts at the ascent, so the descent is
                        // pushed down to targetHeight below it. The bottom reduces to the new
                        // descent plus fmBottom.
                        fm.descent = targetHeight + fmPaint.ascent
                        fm.bottom = fmPaint.descent + fm.descent + fmBottom - fmPaint.descent
                    }

                    else -> {
                        // bottom is the font's vertical centre relative to the baseline: ascent
                        // -30 and descent 8 give 8 - 19 = -11. An image 40 high then gets ascent
                        // -31 and descent 9.
                        val bottom = fmPaint.descent - fontHeight / 2
                        val ascent = bottom - targetHeight / 2
                        val descent = bottom + targetHeight / 2

                        fm.ascent = ascent
                        fm.top = ascent + fmTop
                        fm.descent = descent
                        fm.bottom = descent + fmBottom
                    }
                }
            }
        }

        // The span's width is the right edge of the scaled bounds.
        return rect.right
    }

    companion object {
        // 平台对齐方式之外的顶部对齐
        const val ALIGN_TOP = 3
    }
}
