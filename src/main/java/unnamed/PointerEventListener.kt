package unnamed

/**
 * Modifier element that is handed [Coordinates].
 */
interface PointerEventListener : ComposeModifier.Element {

    /**
     * @param coordinates [Coordinates] passed to this element
     */
    fun onPointerEvent(coordinates: Coordinates)
}
