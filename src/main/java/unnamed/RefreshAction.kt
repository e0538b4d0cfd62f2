/*
 * Click handler that starts loader.load() in a new coroutine on the given scope and changes no
 * state of its own.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import selsavex.SelsaVex

class RefreshAction(
    private val scope: CoroutineScope,
    private val loader: RewardLoader
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        refresh()
    }
    
    private fun refresh() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // launch returns at once, so invoke does not wait; each click starts a separate coroutine.
        scope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            loader.load()
        }
    }
}
