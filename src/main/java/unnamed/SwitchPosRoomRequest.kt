/*
 * Moves SwitchPosRoomCall onto the IO dispatcher, where its blocking execute runs, and returns its
 * result. Anything thrown other than cancellation is logged and replaced by ApiError(-1) with the
 * no-network message.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

class SwitchPosRoomRequest(flag: Boolean, params: Map<String, Any?>) {
    private val flag = flag
    private val params = params

    suspend fun run(): ApiResult<Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        try {
            return withContext(CoroutineDispatchers.io()) {
                SwitchPosRoomCall(flag, params).run()
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
