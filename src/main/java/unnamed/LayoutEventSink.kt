/*
 * Declares callbacks for touch events, timeouts and dispatched coordinates.
 */
package unnamed

internal interface LayoutEventSink : BaseListener {
    fun onTouchEvent(sourceEvent: TouchEvent)
    fun onTimeout(identifier: Long)
    fun onEventDispatched(coordinates : Coordinates)
}
