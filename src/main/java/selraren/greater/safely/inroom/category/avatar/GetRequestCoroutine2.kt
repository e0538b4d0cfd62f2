/*
 * Sends params through one of two launchers and reports the outcome by callback: onSuccess gets
 * the ApiSuccess value, and onError, if given, runs for any other result.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.App
import unnamed.ApiResult
import unnamed.JsonBodies
import unnamed.CoroutineScopes.runScoped

internal suspend fun getRequestCoroutine2(
    params: Map<String, Any?>,
    useGiftAtlasEndpoint: Boolean,
    onSuccess: (Any) -> Unit,
    onError: (() -> Unit)? = null
) {
    // GiftAtlasRequestLauncher is used only when useGiftAtlasEndpoint is false and App.isEnabled()
    // is true; every other case uses the conditional launcher.
    val result: ApiResult<Any> = if (!useGiftAtlasEndpoint && App.isEnabled()) {
        runScoped {
            GiftAtlasRequestLauncher.launch(true, params)
        }
    } else {
        if (!useGiftAtlasEndpoint) {
            JsonBodies.prepare(params)
        }
        runScoped {
            GiftAtlasConditionalRequestLauncher.launch(useGiftAtlasEndpoint, useGiftAtlasEndpoint, params)
        }
    }

    if (JsonBodies.isSuccess(result)) {
        onSuccess((result as ApiResult.ApiSuccess<Any>).value)
    } else {
        onError?.invoke()
    }
}
