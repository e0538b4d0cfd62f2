/*
 * Keeps drawables embedded in a TextView's text linked to the view as their callback. When text is
 * set, a job is queued to detach the old text's DrawableImageSpan drawables, the new text is
 * applied, and a second job is queued to attach the new text's drawables. Both jobs go through
 * ExecutorUtils.executeOnSingleThread. verifyDrawable also accepts ResizableDrawable instances.
 */
package selraren.greater.presponse.nuan.identity

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.util.AttributeSet
import android.widget.TextView
import selraren.greater.presponse.pennyweight.scrollable.BaseTextView
import selsavex.SelsaVex
import unnamed.DrawableImageSpan
import unnamed.DrawableSpanMarker
import unnamed.ExecutorUtils
import unnamed.ResizableDrawable

class PlaymodeviewcontrollerdelegateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTextView(context, attrs, defStyleAttr) {
    
    /**
     * Returns every DrawableSpanMarker across the full text; null or non-Spanned text gives an
     * empty array, so callers simply loop zero times.
     */
    fun getSpannable(text: CharSequence?): Array<DrawableSpanMarker> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val stringSpanned = text as? Spanned
        return stringSpanned?.getSpans(0, (stringSpanned as Spanned).length, DrawableSpanMarker::class.java) ?: arrayOf()
    }

    private fun attachExistingDrawables(text: CharSequence?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getSpannable(text).forEach { (it as? DrawableImageSpan)?.getDrawable()?.setCallback(this) }
    }

    private fun detachExistingDrawables(text: CharSequence?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // An exception from any one drawable ends the loop, so drawables after it keep their
        // callback.
        try {
            getSpannable(text).forEach {
                // return@forEach only skips to the next span when the span isn't a
                // DrawableImageSpan or has no drawable.
                val drawable = (it as? DrawableImageSpan)?.getDrawable() ?: return@forEach
                (drawable as? Drawable)?.let(::unscheduleDrawable)
                drawable.setCallback(null)
            }
        } catch (e: Exception) {
            // Failures while releasing old drawables are ignored
        }
    }

    fun scheduleAttachDrawables(text: CharSequence?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        ExecutorUtils.executeOnSingleThread { attachExistingDrawables(text) }
    }

    fun scheduleDetachDrawables(text: CharSequence?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        ExecutorUtils.executeOnSingleThread { detachExistingDrawables(text)}
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // getText() must be read before super.setText replaces it, otherwise the old spans could
        // not be found for detaching.
        scheduleDetachDrawables(getText())
        super.setText(text, type)
        scheduleAttachDrawables(text)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return super.verifyDrawable(who) || who is ResizableDrawable
    }
}
