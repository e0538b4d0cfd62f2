/*
 * Runs SyncVehicleRequest on the IO dispatcher and turns any other thrown error into an ApiError
 * with code -1 and the no-network string, so callers get a result instead of an exception.
 */
package selraren.greater.safely.inroom.category.avatar

import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.CarListResult as Creation
import unnamed.StringDecoder
import unnamed.Logger2
import unnamed.ResourceUtils

suspend fun SyncVehicleCall(x: Boolean, y: Boolean, params: MutableMap<String, Any>): ApiResult<Creation> {
    // 仅保留全局标志的第 1~3 位
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        return withContext(CoroutineDispatchers.io()) {
            SyncVehicleRequest(x, y, params)
        }
    } catch (t: Throwable) {
        // Cancellation is rethrown so that the coroutine's cancellation still reaches its parent.
        if (t is CancellationException) throw t
        Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
