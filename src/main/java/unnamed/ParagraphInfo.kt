package unnamed

/** Where one paragraph of a text layout sits: its offsets, lines and vertical bounds. */
class ParagraphInfo(
    val startOffset: Int,
    val endOffset: Int,
    val startLine: Int,
    val endLine: Int,
    val top: Float,
    val bottom: Float
)
