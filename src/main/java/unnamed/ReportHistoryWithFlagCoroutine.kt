/*
 * Runs reportRequestWithFlag on the IO dispatcher, passing the wrap choice through, and turns any
 * other throwable into a logged Failure with code -1 and the no-network text.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

suspend fun reportHistoryWithFlag(flag: Boolean, wrap: Boolean, params: Map<String, Any?>): ApiResult<Any> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        withContext(Dispatchers.IO) {
            reportRequestWithFlag(flag, wrap, params)
        }
    } catch (t: Throwable) {
        // Cancellation is rethrown so a cancelled caller stops rather than getting a Failure.
        if (t is CancellationException) throw t
        t.let { Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), it) }
        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
