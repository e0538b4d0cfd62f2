package selraren.greater.safely.inroom.category.avatar

import sak.ipa.rty.R
import unnamed.ApiResult
import unnamed.CoroutineDispatchers
import unnamed.GuardianResponse as GameStateInfo
import unnamed.Logger2
import unnamed.ResourceUtils
import unnamed.StringResolver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Runs syncGuardianRequest inside withContext on the configured dispatcher. Anything thrown there
 * is logged and returned as ApiError(-1) with the no-net message.
 */
internal suspend fun syncGuardianCoroutine(
    flag: Boolean,
    params: Map<String, Any?>
): ApiResult<GameStateInfo> {
    try {
        return withContext(
            CoroutineDispatchers.getDispatcher()
        ) {
            syncGuardianRequest(flag, params)
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        Logger2.logError(
            StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
            t
        )
        return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
