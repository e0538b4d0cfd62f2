package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R

/**
 * The gift-send post of GiftSendCoroutine: the params go out as an encoded body off the main
 * thread, and the whole answer comes back as its JSON text, which the caller reads itself (error
 * object and data). An HTTP error or a failed call gives an ApiError, as SignedApiClient.call does.
 */
internal class InternalClassCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) : CoroutineScopes.ScopedTask<ApiResult<String>> {
    override suspend fun run(): ApiResult<String> = withContext(Dispatchers.IO) {
        try {
            val call = ApiClient.getInstance().postRequest(JsonBodies.encodeParams(params))
            call.request().tag(RequestRecord::class.java)?.flag = flag
            val response = call.execute()
            if (response.isSuccessful) {
                ApiResult.ApiSuccess(response.body()?.use { it.string() } ?: "")
            } else {
                ApiResult.ApiError(response.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            }
        } catch (t: Throwable) {
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
