/*
 * Wraps PostRequestWorker so that its blocking request runs on the IO dispatcher and the caller
 * gets a HeartbeatRecord-typed ApiResult.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext
import selsavex.SelsaVex
import unnamed.ApiResult
import unnamed.Logger2
import unnamed.HeartbeatRecord
import unnamed.ResourceUtils
import unnamed.StringDecoder
import sak.ipa.rty.R

/**
 * 勋章加载协程
 */
class LoadMedalsPostCoroutine(
    private val flag: Boolean, private val params: Map<*, *>?
) {
    /**
     * The worker's ApiResult<*> is cast unchecked to ApiResult<HeartbeatRecord>. Any throwable
     * escaping the Dispatchers.IO context becomes Failure(-1) with the no-network text.
     */
    suspend fun invokeSuspend(): ApiResult<HeartbeatRecord> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(Dispatchers.IO) {
                // The worker catches its own throwables and returns Failure(-1), so this catch
                // covers failures raised around it, such as from withContext.
                PostRequestWorker(flag, params).invokeSuspend()
            } as ApiResult<HeartbeatRecord>

        } catch (t: Throwable) {
            // CancellationException is rethrown so that structured cancellation reaches the caller
            // instead of becoming a Failure.
            if (t is CancellationException) throw t
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
