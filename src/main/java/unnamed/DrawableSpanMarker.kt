package unnamed

/**
 * A text span that draws a drawable; it hands that drawable out when it can change its own size
 * and frames, so the text view can let it invalidate itself.
 */
interface DrawableSpanMarker {
    fun getDrawableInfo(): ResizableDrawable?
}
