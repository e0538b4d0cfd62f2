/*
 * Callback that sets the shared boolean holder to false each time it is invoked, and does nothing
 * else.
 */
package unnamed

import selsavex.SelsaVex

class DismissAction(
    private val state: ValueHolder<Boolean>
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dismiss()
    }
    
    private fun dismiss() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        state.value = false
    }
}
