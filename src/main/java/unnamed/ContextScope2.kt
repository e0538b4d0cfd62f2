/*
 * Wraps one fixed CoroutineContext as a CoroutineScope, returning that same context on every read
 * and naming it in toString.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

internal class ContextScope2(
	private val context: CoroutineContext
) : CoroutineScope {
	public override val coroutineContext: CoroutineContext
		get() = context
	public override fun toString(): String {
		return "CoroutineScope(coroutineContext=$coroutineContext)"
	}
}
