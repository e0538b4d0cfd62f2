package unnamed

import unnamed.StringDecoder.decode

import kotlinx.coroutines.withContext
import sak.ipa.rty.R

class RoomGuiderCall(
    private val flag: Boolean, private val params: Map<String, Any?>
) {
    /**
     * Wraps RoomGuiderRequest in the uh0.b() context and maps any escaping error to -1 with the
     * no-network message.
     */
    suspend operator fun invoke(): ApiResult<RoomGuiderData> = try {
        withContext(uh0.b()) {
            RoomGuiderRequest(
                flag, params
            )()
        }
    } catch (e: Throwable) {
        Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
