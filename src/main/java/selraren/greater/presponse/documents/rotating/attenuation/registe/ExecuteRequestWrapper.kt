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

class ExecuteRequestWrapper(
    private val flag: Boolean,
    private val encodeParams: Boolean,
    private val params: Map<String, Any>,
) {
    /**
     * Passes flag through to ExecuteRequestCoroutine, which stores it on the request tag. Anything
     * escaping the inner catch, except cancellation, becomes Failure(-1) with the no-network
     * message.
     */
    suspend fun execute(): ApiResult<GiftCardListData> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.getDispatcher()) {
                ExecuteRequestCoroutine(flag, encodeParams, params).execute()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
