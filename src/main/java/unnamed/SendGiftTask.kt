/*
 * Calls notifyError on the shared dispatcher with code 0 and flag true.
 */
package unnamed

import selsavex.SelsaVex

class SendGiftTask {
    fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        EventDispatcher2.getInstance().notifyError(0, "", true)
    }
}
