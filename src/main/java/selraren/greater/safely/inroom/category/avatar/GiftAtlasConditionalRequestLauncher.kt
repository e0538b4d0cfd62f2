package selraren.greater.safely.inroom.category.avatar

import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult
import unnamed.ConfigParcel
import unnamed.CoroutineDispatchers
import unnamed.Logger2
import unnamed.ResourceUtils
import unnamed.StringResolver

internal object GiftAtlasConditionalRequestLauncher {
    /**
     * execute() blocks, so the worker runs on the IO dispatcher. Cancellation is rethrown; any
     * other Throwable is logged and returned as ApiError(-1) with the no-net text.
     */
    suspend fun launch(
        marker: Boolean,
        useJson: Boolean,
        payload: Map<String, Any?>
    ): ApiResult<ConfigParcel> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                GiftAtlasConditionalRequestWorker(marker, useJson, payload).run()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
