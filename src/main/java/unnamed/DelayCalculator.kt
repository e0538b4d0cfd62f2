/*
 * Adds fixed 300 and 400 offsets to a base delay, logs the sum at info level and returns it.
 */
package unnamed

import android.util.Log

class DelayCalculator {
    private var shortDelay: Long = 300
    private var longDelay: Long = 400

    fun computeDelay(base: Long): Long {
        val totalDelay = base + shortDelay + longDelay
        logDelay(totalDelay)
        return totalDelay
    }

    fun logDelay(delay: Long) {
        Log.i("OiY+bycx=".decode(), "IyAsayQRE0VPHR4GAAVPNlNQCEM==".decodeFormat(delay))
    }
}
