/*
 * A NestedScrollHandler that does nothing: it reports itself disabled and passes every scroll
 * offset and fling velocity unchanged to the callback it is given.
 */
package unnamed

internal object DefaultNestedScrollConnection : NestedScrollHandler {
    override fun isEnabled(): Boolean = false

    override fun preferredSource(): ComposeModifier = ComposeModifier.Default

    override fun consumeScroll(left: Offset, right: Int, performScroll: (Offset) -> Offset): Offset {
        return performScroll(left)
    }

    override suspend fun consumeFling(left: Velocity, up: suspend (Velocity) -> Velocity) {
        up(left)
    }
}
