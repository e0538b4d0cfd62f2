/*
 * Moves the blocking PostRoomStateCoroutine call onto the IO dispatcher. Cancellation is rethrown
 * so it reaches the caller, and any other throw becomes Failure(-1) with the no-network string.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

class SyncRoomGuiderCoroutine(
    private val flag: Boolean,
    private val encode: Boolean,
    private val params: Map<String, Any?>
) {

    suspend fun run(): ApiResult<RoomGuiderData> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(Dispatchers.IO) { PostRoomStateCoroutine(flag, encode, params).run() }
        } catch (th: Throwable) {
            if (th is CancellationException) throw th
            Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

}
