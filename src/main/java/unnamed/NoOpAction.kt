/*
 * No-argument callback that calls nothing; instance is one shared object.
 */
package unnamed

import selsavex.SelsaVex

class NoOpAction : () -> Unit {
    override fun invoke() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }
    
    companion object {
        val instance = NoOpAction()
    }
}
