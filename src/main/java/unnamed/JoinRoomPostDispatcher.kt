/*
 * Runs joinRoomPostRequest on Dispatchers.IO, because its execute() call blocks. Any Throwable
 * that escapes, other than cancellation, becomes an ApiError(-1) carrying the no-network string.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult.ApiError

suspend fun joinRoomPostDispatcher(
    flag: Boolean,
    isJson: Boolean,
    params: Map<String, @JvmSuppressWildcards Any>
): ApiResult<RoomState> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        withContext(Dispatchers.IO) {
            joinRoomPostRequest(flag, isJson, params)
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine still cancels instead of reporting a network
        // error.
        if (e is CancellationException) throw e
        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
