/*
 * Runs RoamMsgRequest on the IO dispatcher and maps any throw other than cancellation to an
 * ApiError with code -1 and the no-network string.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Runs [RoamMsgRequest] on the IO dispatcher.
 */
class RoamMsgCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) {

    suspend operator fun invoke(): ApiResult<Ssidinfo> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                RoamMsgRequest(flag, params).invoke()
            }
        } catch (e: Throwable) {
            // Cancellation passes up unchanged, so the cancelled coroutine ends as cancelled
            // rather than returning an error.
            if (e is CancellationException) throw e
            Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

}
