/*
 * Paints a laid-out text result onto a canvas. When the text overflows and its overflow mode is
 * not unclipped, painting is clipped to the layout size. Font weight, font style and decoration
 * fall back to defaults when unset. The paragraphs are painted either with a brush and an alpha or
 * with a solid color.
 */
package unnamed

object TextDecorationDrawer {

    fun drawHighlight(canvas: CanvasOps, textLayoutResult: LayoutResult) {
        var needsCanvasSave = false
        val hasOverflow = textLayoutResult.hasOverflow()
        // Clipping needs both conditions; overflowing text with the unclipped mode is painted
        // without save or clip.
        if (hasOverflow && !OverflowKind.equalsValue(textLayoutResult.input().overflow(), OverflowKind.Companion.unclipped())) {
            needsCanvasSave = true
        }

        if (needsCanvasSave) {
            // Despite their names, these hold the full width and height, so the clip spans from
            // the origin to (width, height).
            val centerX = PackedSize.width(textLayoutResult.size()).toFloat()
            val centerY = PackedSize.height(textLayoutResult.size()).toFloat()
            val image = Rects.of(OffsetValue.Companion.zero(), SizeValue.of(centerX, centerY))
            canvas.save()
            canvas.clipRect(image)
        }

        val paragraphStyle = textLayoutResult.input().style().paragraphStyle()
        val weight = paragraphStyle.fontWeight()
        val fontWeight = weight ?: WeightSpec.Companion.defaultValue()

        val s1 = paragraphStyle.fontStyle()
        val fontStyle = s1 ?: StyleSpec.Companion.defaultValue()

        val s2 = paragraphStyle.textDecoration()
        val textDecoration = s2 ?: DefaultDecoration

        try {
            val s3 = paragraphStyle.brush()
            if (s3 != null) {
                // Alpha comes from the color style when one is set, otherwise 1.0, meaning fully
                // opaque.
                val alpha = if (paragraphStyle.colorStyle() != ColorStyle.Unset) paragraphStyle.colorStyle().alpha() else 1.0f
                textLayoutResult.paragraphs().paintWithBrush(canvas, s3, alpha,
                    fontStyle, fontWeight, textDecoration)
            } else {
                val color = if (paragraphStyle.colorStyle() != ColorStyle.Unset) paragraphStyle.colorStyle().color() else ColorValue.Companion.fallback()
                textLayoutResult.paragraphs().paintWithColor(canvas, color,
                    fontStyle, fontWeight, textDecoration)
            }
        } finally {
            // close runs only when save ran, and it runs even if painting throws, so the two calls
            // stay paired.
            if (needsCanvasSave) {
                canvas.close()
            }
        }
    }
}
