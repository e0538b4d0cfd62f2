package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

// Runs the task list request on the IO dispatcher; any failure yields the no-network error.
suspend fun LoadTaskWrapperContinuationOuter(flag: Boolean, encode: Boolean, params: Map<String, Any?>): ApiResult<VipInfo> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
    return try {
        // call.execute() blocks, so the request is moved onto the IO dispatcher; any escaping
        // failure yields ApiError -1.
        withContext(CoroutineDispatchers.getIo()) {
            LoadTaskWrapperContinuation(flag, encode, params)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
