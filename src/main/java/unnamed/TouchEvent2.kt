/*
 * Holds a MotionEvent together with a list of TouchPointer values and returns both as given.
 */
package unnamed

import android.view.MotionEvent

class TouchEvent2(
	timestamp: Long,
	private val pointers: List<TouchPointer>,
	private val motionEvent: MotionEvent
) {
	fun getMotionEvent() = motionEvent

	fun getPointers(): List<TouchPointer> {
		return pointers
	}
}
