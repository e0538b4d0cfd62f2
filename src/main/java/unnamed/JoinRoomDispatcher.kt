package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult.ApiError

/**
 * Moves the blocking request onto the IO dispatcher. Anything that still escapes, except
 * cancellation, becomes the same -1 no-network error, so callers otherwise get an ApiResult.
 */
suspend fun joinRoomDispatcher(
    flag: Boolean,
    params: Map<String, @JvmSuppressWildcards Any>
): ApiResult<RoomState> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        withContext(Dispatchers.IO) {
            joinRoomRequest(flag, params)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
