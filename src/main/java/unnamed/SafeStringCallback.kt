/*
 * Forwards state.text, with null turned into an empty string, to the wrapped callback, except when
 * state.status is 1.
 */
package unnamed

import selsavex.SelsaVex

class SafeStringCallback(
    private val state: DataState,
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        invokeCallback()
    }
    
    private fun invokeCallback() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Skips the callback while the status is 1
        if (state.status != 1) {
            callback(state.text.orEmpty())
        }
    }
}
