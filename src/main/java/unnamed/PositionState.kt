/*
 * Holds a selected and a last index, both -1 until assigned, plus a label. adjustDelay adds
 * fadeOutMs (400) and fadeInMs (300) to its argument, logs the sum through logDuration and returns
 * it; e.g. 500 gives 1200.
 */
package unnamed

import android.util.Log
import selsavex.SelsaVex

class PositionState {
    @JvmField
    var selectedIndex = -1
    @JvmField
    var lastIndex = -1
    @JvmField
    var label = ""

    private var fadeInMs = 300L
    private var fadeOutMs = 400L


    fun adjustDelay(duration: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val resultDuration = duration + fadeOutMs + fadeInMs
        logDuration(resultDuration)
        return resultDuration
    }

    fun logDuration(duration: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", duration))
    }
}
