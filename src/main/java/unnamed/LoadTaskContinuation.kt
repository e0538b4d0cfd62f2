package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

// Runs the task list request on the IO dispatcher; any failure yields the no-network error.
suspend fun LoadTaskContinuation(flag: Boolean, params: Map<String, Any?>): ApiResult<VipInfo> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
    return try {
        // execute() blocks, so the request runs on the IO dispatcher; anything escaping it becomes
        // an ApiError with code -1.
        withContext(CoroutineDispatchers.getIo()) {
            LoadTaskRequestContinuation(flag, params)
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
