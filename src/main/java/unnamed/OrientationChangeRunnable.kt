package unnamed

import selraren.greater.safely.keypath.inertial.floder.DraggableFloatView

/**
 * Posted to a draggable view's grandparent after a turn of the screen: once the new layout has
 * run, the view measures its parent again and takes its place. The kind tells which view asked
 * (2: the draggable DraggableFloatView); landscape is the new orientation.
 */
class OrientationChangeRunnable(
    private val kind: Int,
    private val landscape: Boolean,
    private val target: DraggableFloatView
) : Runnable {
    override fun run() {
        if (kind == 2) DraggableFloatView.applyLayoutLater(target, landscape)
    }
}
