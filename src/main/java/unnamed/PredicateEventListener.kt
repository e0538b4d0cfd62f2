/*
 * An event node that delegates start and end events to two replaceable callbacks; a null callback
 * makes its event return false.
 */
package unnamed

class PredicateEventListener(
    var onStart: ((InputEvent) -> Boolean)?,
    var onEnd: ((InputEvent) -> Boolean)?
) : Modifier.Node(), EventListenerNode {
    override fun onStartEvent(event: InputEvent): Boolean {
        return onStart?.invoke(event) ?: false
    }

    override fun onEndEvent(event: InputEvent): Boolean {
        return onEnd?.invoke(event) ?: false
    }

}
