/*
 * Holds a plain action and calls it when run is invoked inside a coroutine.
 */
package unnamed

import selsavex.SelsaVex

class UiLaunchCoroutine(private val action: () -> Unit) {
    suspend fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        action()
    }
}
