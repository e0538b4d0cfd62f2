package app.greater.safely

/** Sizes of the room screen's fixed parts, in dp. */
object LayoutMetrics {
    /** Height of the room's bottom bar, which overlays leave free. */
    @JvmStatic
    fun bottomOffset(): Int = 50
}
