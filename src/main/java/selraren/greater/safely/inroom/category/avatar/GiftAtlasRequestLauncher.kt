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

internal object GiftAtlasRequestLauncher {
    /**
     * The worker calls execute(), which blocks, so it runs on the IO dispatcher. Cancellation is
     * rethrown; anything else thrown is logged and returned as the no-net error.
     */
    suspend fun launch(marker: Boolean, payload: Map<String, Any?>): ApiResult<ConfigParcel> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                GiftAtlasRequestWorker(marker, payload).run()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
