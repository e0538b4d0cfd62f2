/*
 * Runs vipRoomListCoroutine on the IO context and maps any thrown error to ApiError(-1) with the
 * no-network string. CancellationException is rethrown so that cancellation reaches the caller.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R

suspend fun vipRoomListWrapper(
    flagRetry: Boolean,
    params: Map<String, Any?>
): ApiResult<RoomListModel> {
    return try {
        withContext(CoroutineDispatchers.getIoContext()) {
            vipRoomListCoroutine(flagRetry, params)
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
