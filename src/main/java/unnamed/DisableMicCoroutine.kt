/*
 * Runs DisableMicRoomPostCoroutine on Dispatchers.IO because it makes a blocking call. Any failure
 * other than cancellation becomes ApiError(-1) with the no-network text.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiResult.ApiError

internal class DisableMicCoroutine(private val flag: Boolean, private val map: Map<String, Any>?) {

    suspend operator fun invoke(): ApiResult<*> {
        return try {
            withContext(Dispatchers.IO) {
                DisableMicRoomPostCoroutine(flag, map).invoke()
            }
        } catch (th: Throwable) {
            // Cancellation is rethrown so the calling scope still ends instead of getting an error
            // result.
            if (th is CancellationException) throw th
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th);
            ApiError(-1, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_net))
        }
    }
}
