/*
 * Click handler that sets the shared boolean holder to true and then starts loader.load() in a new
 * coroutine on the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import selsavex.SelsaVex

class ConfirmAction(
    private val scope: CoroutineScope,
    private val state: ValueHolder<Boolean>,
    private val loader: RewardLoader
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        confirm()
    }
    
    private fun confirm() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Set before the launch, so the flag is already true when the load begins; invoke does not
        // wait for the load.
        state.value = true
        scope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            loader.load()
        }
    }
}
