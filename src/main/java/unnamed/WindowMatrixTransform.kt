package unnamed

import android.graphics.Matrix
import android.view.View

/**
 * Computes the view to window transformation: the global transform of the view, corrected by
 * the difference between the root view's location in its window and on screen.
 */
class WindowMatrixTransform : ViewToWindowTransform {

    /**
     * Matrix and location array are reused across calls, so one instance must not run
     * concurrently.
     */
    val matrix = Matrix()
    val location = IntArray(2)

    override fun transformToWindow(view: View, values: FloatArray) {
        matrix.reset()
        view.transformMatrixToGlobal(matrix)

        var v: View = view
        var p = v.parent

        // Climbs to the root view; a non-View parent ends the walk.
        while (p is View) {
            v = p
            p = v.parent
        }

        // May be different to global location due to window offsets
        v.getLocationOnScreen(location)
        val globalX = location[0]
        val globalY = location[1]

        v.getLocationInWindow(location)

        // Example: root at (0,100) on screen and (0,0) in window shifts by (0,-100).
        matrix.postTranslate(
            (location[0] - globalX).toFloat(),
            (location[1] - globalY).toFloat()
        )

        MatrixConversions.setFrom(values, matrix)
    }
}
