package selraren.greater.safely.inroom.category.avatar

import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.CoroutineScopes
import unnamed.GameStateInfo
import unnamed.JsonBodies
import unnamed.SignedApiClient

/**
 * The enabled-flag path of launchPostRequest: the params go to postRequest as an encoded body,
 * off the main thread, and the answer's data is read as GameStateInfo. extra is not read.
 */
internal class PostRequestAltCoroutine(
    private val flag: Boolean,
    private val extra: Any?,
    private val params: Map<String?, Any?>
) : CoroutineScopes.ScopedTask<ApiResult<GameStateInfo?>> {
    override suspend fun run(): ApiResult<GameStateInfo?> =
        SignedApiClient.call(flag, GameStateInfo::class.java, GameStateInfo::class.java) {
            ApiClient.getInstance().postRequest(JsonBodies.encodeParams(params))
        }
}
