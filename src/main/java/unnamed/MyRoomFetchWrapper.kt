/*
 * Runs myRoomFetchCoroutine on the IO context and turns anything it throws into ApiError(-1) with
 * the no-network string. CancellationException is the exception: it is rethrown so that coroutine
 * cancellation still reaches the caller.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R

suspend fun myRoomFetchWrapper(
    shouldRetryOnFail: Boolean, alsoApplyRetry: Boolean, requestParams: Map<String, Any?>
): ApiResult<VideoInfo> {
    return try {
        withContext(CoroutineDispatchers.getIoContext()) {
            myRoomFetchCoroutine(shouldRetryOnFail, alsoApplyRetry, requestParams)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(
            -1,
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
