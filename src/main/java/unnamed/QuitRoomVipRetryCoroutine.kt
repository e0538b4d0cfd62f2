/*
 * Runs quitRoomVipPostRetryCoroutine on the IO dispatcher with isFormData passed through
 * unchanged, and maps any escaping failure except cancellation to ApiError -1 with the no-network
 * message. Cancellation is rethrown so the caller's job still ends.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

suspend fun quitRoomVipRetryCoroutine(
    quit: Boolean,
    isFormData: Boolean,
    requestParams: Map<String, Any>
): ApiResult<VipInfo> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        withContext(CoroutineDispatchers.io()) {
            quitRoomVipPostRetryCoroutine(quit, isFormData, requestParams)
        }
    } catch (th: Throwable) {
        if (th is CancellationException) throw th
        Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
        ApiError(
            errCode = -1,
            errMessage = ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
