/*
 * Runs a RoomPostCoroutine on the IO dispatcher and returns its result. Any failure other than
 * cancellation is logged and turned into ApiError(-1) with the no-network message.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

class SwitchGameRequest(flag: Boolean, params: Map<String, Any?>) {
    private val flag = flag
    private val params = params

    suspend fun run(): ApiResult<Any>? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        try {
            var result: ApiResult<Any> = withContext(CoroutineDispatchers.io()) {
                RoomPostCoroutine(flag, params).run()
            }
            return result
        } catch (e: Throwable) {
            // Cancellation is rethrown so that the calling coroutine still stops instead of
            // receiving an error result.
            if (e is CancellationException) throw e
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
