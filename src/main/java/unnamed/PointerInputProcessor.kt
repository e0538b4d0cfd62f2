/*
 * Turns a touch event into hit paths and dispatch for a layout tree. Each call builds pointer
 * changes from the event and hit-tests the root for the pointers that need it. The paths found are
 * registered per pointer id, then pruned and dispatched. It reports the dispatch outcome together
 * with whether any pointer that moved was consumed.
 */
package unnamed

internal class PointerInputProcessor(root: LayoutNode2) {
    /**
     * Blocks re-entry: a nested call returns create(false, false) at once and reset does nothing;
     * the finally block clears the flag even if dispatch throws.
     */
    private var processing = false
    private val rootNode = root
    private val nodeDispatcher = HitPathDispatcher(root.coordinates())
    private val hitTester = PointerChangeTracker()
    /**
     * Reused for every pointer and cleared after each path is added, so it is empty at the start
     * of each hit test.
     */
    private val changes = HitResults<PointerInputTarget>()

    fun reset() {
        if (!processing) {
            hitTester.clear()
            nodeDispatcher.cancel()
        }
    }

    fun processPointerEvent(
        pointerEvent: TouchEvent2,
        positionCalculator: PositionCalculator,
        isInBounds: Boolean
    ): Int {
        val changes = this.changes
        if (processing) {
            return ProcessResult.create(false, false)
        }
        processing = true
        try {
            val hitResult = hitTester.produce(pointerEvent, positionCalculator)
            // Example: with one finger held down this is false, and only a pointer that just went
            // down is hit-tested; with no pointer pressed now or before, as when hovering, every
            // change is tested.
            val shouldConsumeChanges =
                !hitResult.changes().values.any { it.isPressed() || it.wasPressed() }
            val iterator = hitResult.changes().values.iterator()
            while (iterator.hasNext()) {
                val change = iterator.next()
                if (!shouldConsumeChanges &&
                    !PointerChanges.changedToDown(change)
                ) {
                    continue
                }
                // The third hitTest argument is true only for touch pointers.
                val result = PointerType.equalsType(change.type(), PointerType.touch())
                rootNode.hitTest(
                    change.position(),
                    changes,
                    result
                )
                // A pointer that hits nothing adds no path.
                if (!changes.isEmpty()) {
                    nodeDispatcher.addHitPath(change.id(), changes)
                    changes.clear()
                }
            }
            nodeDispatcher.prune()
            val pointerInputResult =
                nodeDispatcher.dispatch(hitResult, isInBounds)
            // While movement is suppressed the second flag is false, whatever was consumed.
            val isHover = if (hitResult.isMovementSuppressed()) {
                false
            } else {
                hitResult.changes().values.any { PointerChanges.positionChanged(it) && it.isConsumed() }
            }
            return ProcessResult.create(
                pointerInputResult,
                isHover
            )
        } finally {
            processing = false
        }
    }
}
