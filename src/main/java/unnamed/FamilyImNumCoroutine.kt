/*
 * Moves a FamilyImNumRequest call onto the IO dispatcher and turns any throw other than
 * cancellation into an ApiError with code -1 and the no-network string.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Runs [FamilyImNumRequest] on the IO dispatcher.
 */
class FamilyImNumCoroutine(
    private val flag: Boolean,
    private val encrypt: Boolean,
    private val params: Map<String, Any?>
) {

    suspend operator fun invoke(): ApiResult<Ssidinfo> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                FamilyImNumRequest(flag, encrypt, params).invoke()
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine ends as cancelled instead of
            // returning an error result.
            if (e is CancellationException) throw e
            Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

}
