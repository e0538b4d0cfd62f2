/*
 * Packs a popup position from the anchor bounds, an offset and the popup size, using packTime.
 * Every alignment keeps the anchor top and adds the offset's x to the anchor left. TopRight then
 * subtracts the full popup width, and TopMiddle subtracts half of it.
 */
package unnamed

/**
 * Position provider that places the popup against the anchor bounds, shifted by the
 * offset and aligned according to [alignment].
 */
class AnchorPositionProvider(
    private val alignment: PopupAlignment,
    private val offset: Long
) : TimeProvider {
    override fun getTime(
        anchorBounds: AnchorBounds,
        windowSize: Long,
        layoutDirection: LayoutDirectionMode,
        popupSize: Long
    ): Long {
        // For left 100, offset x 10 and popup width 40: TopLeft gives 110, TopRight gives 70 and
        // TopMiddle gives 90.
        return when (alignment) {
            PopupAlignment.TopLeft -> packTime(
                offset,
                anchorBounds.getTop(),
                anchorBounds.getLeft() + PackedOffset.getX(offset)
            )

            PopupAlignment.TopRight -> packTime(
                offset,
                anchorBounds.getTop(),
                anchorBounds.getLeft() + PackedOffset.getX(offset) - PackedSize.getWidth(popupSize)
            )

            PopupAlignment.TopMiddle -> packTime(
                offset,
                anchorBounds.getTop(),
                anchorBounds.getLeft() + PackedOffset.getX(offset) - PackedSize.getWidth(popupSize) / 2
            )
        }
    }
}
