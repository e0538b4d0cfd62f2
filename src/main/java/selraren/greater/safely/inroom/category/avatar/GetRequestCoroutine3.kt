/*
 * Picks one of two suspend fetches on SignedApiClient and passes a successful result's value to
 * onSuccess; on any other outcome it calls onFailure, if one was given.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex
import unnamed.Creation
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

suspend fun GetRequestCoroutine3(
    params: MutableMap<String?, kotlin.Any?>,
    forceRefresh: Boolean,
    onSuccess: Function1<Creation, Unit>,
    onFailure: Function0<Unit>?
) {
    var preferCache = forceRefresh
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // A forced refresh or no network both take the fetchInfoSuspend path; only a non-forced
    // offline call adds the common params first.
    val result = if (preferCache || !Strategycentertadvappinfo.isNetworkAvailable()) {
        if (!preferCache) {
            unnamed.JsonBodies.addCommonParams(params)
        }
        unnamed.SignedApiClient.fetchInfoSuspend(params, preferCache)
    } else {
        unnamed.SignedApiClient.fetchGiftListSuspend(params)
    }

    if (unnamed.JsonBodies.isSuccess(result)) {
        // Relies on isSuccess returning true only for an ApiResult.Success.
        val data = (result as unnamed.ApiResult.Success<Creation>).value
        onSuccess.invoke(data)
    } else {
        onFailure?.invoke()
    }
}
