/*
 * Runs the GET request on the IO dispatcher and turns any failure except cancellation into an
 * ApiError with code -1 and the no-network message.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import unnamed.Logger2.i as logI
import unnamed.ResourceUtils.getString

internal object ReqGetDispatchCoroutine {
    suspend fun invoke(
        isLogin: Boolean,
        httpsOnly: Boolean,
        params: Map<String, Any?>
    ): ApiResult<*> = try {
        withContext(CoroutineDispatchers.io()){
            ReqGetResponseCoroutine(isLogin, httpsOnly, params)
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the calling coroutine still stops.
        if (e is CancellationException) throw e
        logI(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiError(-1, getString(R.string.iguana_no_net))
    }
}
