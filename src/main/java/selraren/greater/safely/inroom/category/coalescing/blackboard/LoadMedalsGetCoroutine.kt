/*
 * Runs the medals GET request through MedalsRequestDefaultCoroutine on the IO dispatcher and
 * returns its list of UpdateInfo as an ApiResult, so callers get a result value instead of an
 * exception.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext
import selsavex.SelsaVex
import unnamed.ApiResult
import unnamed.Logger2
import unnamed.ResourceUtils
import unnamed.StringDecoder
import unnamed.UpdateInfo
import sak.ipa.rty.R

/**
 * 勋章加载协程
 */
class LoadMedalsGetCoroutine(
    private val flag: Boolean,
    private val secondFlag: Boolean,
    private val params: Map<*, *>?
) {
    /**
     * Runs the request on the Dispatchers.IO context. Any throwable that escapes becomes Failure(-1) with
     * the no-network text instead of being rethrown to the caller.
     */
    suspend fun invokeSuspend(): ApiResult<List<UpdateInfo>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(Dispatchers.IO) {
                // A null params becomes an empty map, and the cast is unchecked because of type
                // erasure, so key and value types are not verified here.
                @Suppress("UNCHECKED_CAST")
                MedalsRequestDefaultCoroutine(flag, secondFlag, (params ?: emptyMap<String, Any?>()) as Map<String, Any?>)()
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so a cancelled caller stops rather than receiving a Failure
            // result.
            if (t is CancellationException) throw t
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            ApiResult.Failure(
                -1,
                ResourceUtils.getString(R.string.iguana_no_net)
            )
        }
    }
}
