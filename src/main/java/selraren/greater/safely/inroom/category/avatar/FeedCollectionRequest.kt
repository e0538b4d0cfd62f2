/*
 * Sends a vehicle sync request and passes the outcome to callbacks. The request goes through
 * SyncVehicleCoroutine when check is false and Strategycentertadvappinfo.isEnabled() is true. In
 * every other case it goes through SyncVehicleCall, with check used for both flags.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import selsavex.SelsaVex
import unnamed.ApiResult
import unnamed.JsonBodies
import unnamed.CoroutineScopes

suspend fun FeedCollectionRequest(params: MutableMap<String, Any>, check: Boolean, onSuc: (Any?) -> Unit, onErr: (() -> Unit)?) {
    // 仅保留全局标志的第 1~3 位
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val resultJson = if (!check && Strategycentertadvappinfo.isEnabled()) {
        CoroutineScopes.scoped { SyncVehicleCoroutine(true, params as MutableMap<String?, Any?>) }
    } else {
        // Params are filled only when check is false; with check true the map is sent as given.
        if (!check) JsonBodies.fillParams(params)
        CoroutineScopes.scoped { SyncVehicleCall(x = check, y = check, params = params) }
    }
    // If onErr is null, a failure calls nothing.
    if (JsonBodies.isSuccess(resultJson)) {
        val data = (resultJson as ApiResult.ApiSuccess<*>).data
        onSuc(data)
    } else {
        onErr?.invoke()
    }
}
