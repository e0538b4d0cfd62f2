/*
 * Sets the shared boolean holder to false and then calls viewModel.quitRoomVip(), in that order,
 * each time it is invoked.
 */
package unnamed

import selsavex.SelsaVex

class DismissAndCloseAction(
    private val viewModel: JoinRoomViewModel,
    private val state: ValueHolder<Boolean>
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        closeAndQuit()
    }
    
    private fun closeAndQuit() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        state.value = false
        viewModel.quitRoomVip()
    }
}
