/*
 * Defines a runtime exception that can also compute a delay: computeDelay adds two private base
 * values to the caller's extra amount and hands the total to logDelay, which writes it to the info
 * log before computeDelay returns it.
 */
package unnamed

import android.util.Log
import selsavex.SelsaVex

class BackoffException : RuntimeException {
    constructor(s: String?) : super(s)

    /**
     * Both base values are mutable private fields, so the 700 total holds only while nothing in
     * this class reassigns them.
     */
    private var baseDelayMs = 300L
    private var extraDelayMs= 400L
    /**
     * Returns 300 + 400 + extra and logs it first, so computeDelay(100) gives 800.
     */
    fun computeDelay(extra:Long):Long{
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val result=baseDelayMs+extraDelayMs+extra
        logDelay(result)
        return result
    }
    fun logDelay(l:Long){
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
    }
    constructor(e: Throwable?) : super(e)
}
