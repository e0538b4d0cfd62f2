/*
 * Gives Java callers a static way to read re2.l0 as a coroutine context key.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

object ContextKeyAccessor {
    @JvmStatic
    fun getContextKey(element: re2): CoroutineContext.Key<*> = re2.l0
}
