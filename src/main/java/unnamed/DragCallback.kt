/*
 * Callbacks for a drag: an offset, drag changes and bounds checks.
 */
package unnamed

interface DragCallback {
  val offset: Float
  fun onDragChange(state: DragItem, dragStart: Boolean)
  fun isWithinBounds(x: Float, y: Float, parent: DragItem, targetContainer: Boolean): Boolean
}
