/*
 * Holds a suspending block and runs it when run is called from a coroutine.
 */
package unnamed

import selsavex.SelsaVex

class IoLaunchCoroutine(private val block: suspend () -> Unit) {
    suspend fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        block()
    }
}
