/*
 * Moves the blocking fetch onto the IO dispatcher. Any failure other than cancellation becomes
 * ApiError(-1) with the no-network message.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

suspend fun fetchUsersDispatch(
    enabled: Boolean,
    body: Map<String, Any>
): ApiResult<IguanaUserInfo.BatchUserRes> { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        withContext(Dispatchers.IO) {
            fetchUsersCoroutine(enabled, body)
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the calling coroutine stops instead of reporting a network
        // error.
        if (e is CancellationException) throw e
        Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
