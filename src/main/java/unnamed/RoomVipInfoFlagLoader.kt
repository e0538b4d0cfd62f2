/*
 * Runs RoomVipInfoFlagRequest with its flag and encode settings on Dispatchers.IO, because that
 * request blocks on call.execute(), and turns any other throwable escaping it into Failure(-1)
 * with the no-network string.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

class RoomVipInfoFlagLoader(
    private val flag: Boolean,
    private val encode: Boolean,
    private val params: Map<String, Any?>,
) {
    suspend fun load(): ApiResult<RoomVipInfo> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(Dispatchers.IO) {
                RoomVipInfoFlagRequest(flag, encode, params).load()
            }
        } catch (tr: Throwable) {
            // Cancellation must propagate so the coroutine actually stops; only other errors are
            // logged and mapped.
            if (tr is CancellationException) throw tr
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), tr)
            ApiResult.Failure(
                code = -1,
                msg = ResourceUtils.getString(R.string.iguana_no_net),
            )
        }
    }
}
