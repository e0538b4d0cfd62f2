package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

import unnamed.StringDecoder.decode

import kotlinx.coroutines.withContext
import sak.ipa.rty.R

class RoomGuiderCall(
    private val flag: Boolean, private val params: Map<String, Any?>
) {
    /**
     * Wraps RoomGuiderRequest in the Dispatchers.IO context and maps any escaping error to -1 with the
     * no-network message.
     */
    suspend operator fun invoke(): ApiResult<RoomGuiderData> = try {
        withContext(Dispatchers.IO) {
            RoomGuiderRequest(
                flag, params
            )()
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
