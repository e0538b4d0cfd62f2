/*
 * A StateFlow that is also a CoroutineScope, adding no members of its own.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface SharedCollection<E> : CoroutineScope, StateFlow<E>
