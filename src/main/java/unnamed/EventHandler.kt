/*
 * A modifier element contract whose handle method runs with a HandlerScope receiver.
 */
package unnamed

interface EventHandler : Modifier.Element {
    fun HandlerScope.handle()
}
