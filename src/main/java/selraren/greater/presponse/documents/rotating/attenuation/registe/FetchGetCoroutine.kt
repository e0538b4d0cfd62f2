package selraren.greater.presponse.documents.rotating.attenuation.registe

import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult
import unnamed.CoroutineDispatchers
import unnamed.GiftCardListData
import unnamed.Logger2
import unnamed.ResourceUtils
import unnamed.StringResolver

class FetchGetCoroutine(
    private val encodeParams: Boolean,
    private val params: Map<String, Any>,
) {
    /**
     * Runs the request on the dispatcher from CoroutineDispatchers. Any Throwable but cancellation,
     * including one raised while switching context, becomes a Failure with code -1 and the
     * no-network message.
     */
    suspend fun fetch(): ApiResult<GiftCardListData> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.getDispatcher()) {
                ExecuteRequestCoroutine(encodeParams, encodeParams, params).execute()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
