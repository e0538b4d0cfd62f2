/*
 * Runs a ranking request on the IO dispatcher and returns its ApiResult. Any failure other than
 * cancellation is logged and becomes ApiError(-1) with the no-network text.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import sak.ipa.rty.R

object FamilyMonthRankingLoader {
    suspend fun load(nobleOnly: Boolean, useJsonBody: Boolean, params: MutableMap<String?, Any?>): ApiResult<FamilyMonthRankingTop> {
        return try {
            withContext(CoroutineDispatchers.io()) {
                FamilyMonthRankingRequest<FamilyMonthRankingTop>(nobleOnly, useJsonBody, params, FamilyMonthRankingTop::class.java).execute()!!
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's coroutine still stops when its scope is
            // cancelled.
            if (e is CancellationException) throw e
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
            return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
