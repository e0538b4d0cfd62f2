/*
 * Pairs a ValueHolder2 with a coroutine context and delegates every ValueHolder2 member to the
 * wrapped state, so it can serve as a ResultChannel.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal class ContextualState<T>(
    private val state: ValueHolder2<T>,
    override val coroutineContext: CoroutineContext
) : ResultChannel<T>, ValueHolder2<T> by state
