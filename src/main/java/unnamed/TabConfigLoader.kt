/*
 * Runs TabConfigRequest on the IO dispatcher and returns its result. Any other thrown failure is
 * logged and becomes ApiError(-1) with the no-network text.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R

object TabConfigLoader {
    suspend fun load(nobleOnly: Boolean, params: MutableMap<String?, Any?>): ApiResult<TabConfigData>? {
        try {
            return withContext(CoroutineDispatchers.io()) {
                TabConfigRequest(
                    nobleOnly,
                    params
                ).execute()
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's scope can still stop the work.
            if (e is CancellationException) throw e
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
            return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
