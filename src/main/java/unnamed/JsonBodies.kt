package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Request bodies and results for calls to the app's server. A parameter map goes out either as
 * a map (a form; the common entries are then put in first by prepare or one of its other names)
 * or as a JSON body made here. Callers use several names for each step.
 */
object JsonBodies {

    private val JSON = "application/json; charset=utf-8".toMediaType()

    /** The map as a JSON request body. */
    @JvmStatic
    fun toJsonBody(params: Map<*, *>?): RequestBody =
        GsonUtils.toJson(params ?: emptyMap<String, Any?>()).toRequestBody(JSON)

    @JvmStatic fun <T> encode(params: Map<String, T>?): RequestBody = toJsonBody(params)
    @JvmStatic fun toBody(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun wrap(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun fromMap(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun toRequestBody(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun encodeParams(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun encrypt(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun encryptParams(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun create(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun sign(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun signParams(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun wrapParams(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun getReq(params: Map<*, *>?): RequestBody = toJsonBody(params)
    @JvmStatic fun toJson(params: Map<*, *>?): RequestBody = toJsonBody(params)

    /**
     * Puts the entries every call carries (the user id when there is one, the language and the
     * app version, as ApiParams.buildParams puts them) into the map, keeping any the map has.
     */
    @JvmStatic
    fun prepare(params: Map<*, *>?) {
        @Suppress("UNCHECKED_CAST")
        val target = params as? MutableMap<Any?, Any?> ?: return
        val common = ApiParams.buildParams("")
        common.remove(StringResolver.decode("EgIfRwYe="))
        for ((key, value) in common) {
            if (!target.containsKey(key)) target[key] = value
        }
    }

    @JvmStatic fun addCommonParams(params: Map<*, *>?) = prepare(params)
    @JvmStatic fun addCommon(params: Map<*, *>?) = prepare(params)
    @JvmStatic fun addBaseParams(params: Map<*, *>?) = prepare(params)
    @JvmStatic fun prepareParams(params: Map<*, *>?) = prepare(params)
    @JvmStatic fun prepareQuery(params: Map<*, *>?) = prepare(params)
    @JvmStatic fun prepareBody(params: Map<*, *>?) = prepare(params)
    @JvmStatic fun fillParams(params: Map<*, *>?) = prepare(params)

    @JvmStatic
    fun isSuccess(result: ApiResult<*>?): Boolean = result is ApiResult.Success<*>

    @JvmStatic fun isOk(result: ApiResult<*>?): Boolean = isSuccess(result)

    /** Runs the block on a success and hands the result on, so a failure step can follow. */
    inline fun <T> onSuccess(result: ApiResult<T>, block: (ApiResult.ApiSuccess<T>) -> Unit): ApiResult<T> {
        if (result is ApiResult.ApiSuccess<T>) block(result)
        return result
    }

    inline fun <T> onResult(result: ApiResult<T>, block: (ApiResult.ApiSuccess<T>) -> Unit) =
        onSuccess(result, block)

    inline fun <T> handleSuccess(result: ApiResult<T>, block: (ApiResult.ApiSuccess<T>) -> Unit) =
        onSuccess(result, block)

    /** Runs the block on a failure and hands the result on. */
    inline fun <T> onFailure(result: ApiResult<T>, block: (ApiResult.ApiError) -> Unit): ApiResult<T> {
        if (result is ApiResult.ApiError) block(result)
        return result
    }

    inline fun <T> onError(result: ApiResult<T>, block: (ApiResult.ApiError) -> Unit) =
        onFailure(result, block)

    inline fun <T> handleFailure(result: ApiResult<T>, block: (ApiResult.ApiError) -> Unit) =
        onFailure(result, block)

    inline fun <T> handleResult(result: ApiResult<T>, onSuccess: (ApiResult.ApiSuccess<T>) -> Unit): ApiResult<T> =
        onSuccess(result, onSuccess)

    inline fun <T> handle(result: ApiResult<T>, onSuccess: (ApiResult.ApiSuccess<T>) -> Unit): ApiResult<T> =
        onSuccess(result, onSuccess)

    inline fun <T> handleResult(
        result: ApiResult<T>,
        onSuccess: (ApiResult.ApiSuccess<T>) -> Unit,
        onError: (ApiResult.ApiError) -> Unit
    ): ApiResult<T> = onFailure(onSuccess(result, onSuccess), onError)
}

fun toJsonBody(params: Map<*, *>?): RequestBody = JsonBodies.toJsonBody(params)

@JvmName("mapToJsonBody")
fun Map<*, *>.toJsonBody(): RequestBody = JsonBodies.toJsonBody(this)

fun Map<*, *>.encode(): RequestBody = JsonBodies.toJsonBody(this)

fun toBody(params: Map<*, *>?): RequestBody = JsonBodies.toJsonBody(params)

fun signParams(params: Map<*, *>?): RequestBody = JsonBodies.toJsonBody(params)

fun wrapParams(params: Map<*, *>?): RequestBody = JsonBodies.toJsonBody(params)

fun encryptParams(params: Map<*, *>?): RequestBody = JsonBodies.toJsonBody(params)

fun stringfyJson(params: Map<*, *>?): RequestBody = JsonBodies.toJsonBody(params)

fun JSON_B(params: Map<*, *>?): RequestBody = JsonBodies.toJsonBody(params)

fun prepareParams(params: Map<*, *>?) = JsonBodies.prepare(params)
