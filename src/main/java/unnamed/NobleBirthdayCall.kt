/*
 * Wraps NobleBirthdayRequest so that any error escaping it becomes a failure result with code -1
 * and the no-network message.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

import unnamed.StringDecoder.decode

import kotlinx.coroutines.withContext
import sak.ipa.rty.R

class NobleBirthdayCall(
    private val flag: Boolean, private val encode: Boolean, private val params: Map<String, Any?>
) {
    /**
     * Runs the request inside the Dispatchers.IO context, so its blocking execute happens there.
     */
    suspend operator fun invoke(): ApiResult<Map<String, Any>> = try {
        withContext(Dispatchers.IO) {
            NobleBirthdayRequest(
                flag,
                encode,
                params
            )()
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine still cancels instead of being turned into a
        // failure result.
        if (e is CancellationException) throw e
        Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
