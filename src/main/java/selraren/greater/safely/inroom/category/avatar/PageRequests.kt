package selraren.greater.safely.inroom.category.avatar

import unnamed.ApiResult
import unnamed.SignedApiClient

/**
 * Posts params to the server and hands the answer's data, read as T, to onSuccess, or calls
 * onFail when the call or the server failed. signed sends the request signed.
 */
suspend inline fun <reified T> request(
    params: Map<*, *>,
    signed: Boolean,
    onSuccess: (T) -> Unit,
    onFail: () -> Unit
) {
    val result: ApiResult<T> = if (signed) {
        SignedApiClient.instance.requestEncrypted<T>(false, null, params)
    } else {
        SignedApiClient.instance.request<T>(false, null, false, params)
    }
    if (result is ApiResult.ApiSuccess<T>) onSuccess(result.data) else onFail()
}
