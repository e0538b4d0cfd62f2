package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Runs the blocking request on Dispatchers.IO. Anything thrown outside it, except cancellation,
 * maps to the same no-network ApiError.
 */
class BuyPrettyUidCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) {
    suspend operator fun invoke(): ApiResult<Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(Dispatchers.IO) {
                BuyPrettyUidRequest(flag, params).invoke()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
