/*
 * Runs the blocking quit-room-VIP post on the IO dispatcher and turns any failure that escapes it
 * into ApiError with code -1 and the no-network message.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

suspend fun quitRoomVipOuterCoroutine(
    quit: Boolean,
    requestParams: Map<String, Any>
): ApiResult<VipInfo> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        withContext(CoroutineDispatchers.io()) {
            quitRoomVipPostCoroutine(
                quit,
                requestParams
            )
        }
    } catch (th: Throwable) {
        // Cancellation is rethrown rather than mapped, so a cancelled caller still stops.
        if (th is CancellationException) throw th
        Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
        ApiError(
            errCode = -1,
            errMessage = ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
