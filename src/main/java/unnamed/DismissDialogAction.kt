/*
 * Behaves like DismissAction: each call sets the shared boolean holder to false and does nothing
 * else.
 */
package unnamed

import selsavex.SelsaVex

class DismissDialogAction(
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
