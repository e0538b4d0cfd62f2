/*
 * Sends the app's API calls through Retrofit and reads their JSON answers into ApiResult values.
 * The post helpers build a body and pass a Retrofit call to call(), which runs it on the IO
 * dispatcher, parses a status object and a data field, and fills in the RequestRecord tagged on
 * the request. Both Retrofit instances use a call factory that passes GET and POST requests
 * through signGetRequest or signPostRequest first. Those methods move the request to a chosen
 * host, tag a fresh RequestRecord and add signature headers. call() reads that same record back
 * through the tag.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import sak.ipa.rty.R
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Retrofit
import selsavex.SelsaVex
import java.util.concurrent.TimeUnit

object SignedApiClient {

    /** The client itself, for callers that reach it through an instance. */
    @JvmStatic
    val instance: SignedApiClient
        get() = this

    /** The app server's service (see ApiClient). */
    val service: ApiService
        get() = ApiClient.getService()

    /**
     * Delegates to JsonBodies unchanged, as does toRequestBody.
     */
    fun sign(params: Map<*, *>?) = JsonBodies.sign(params)

    fun toRequestBody(params: Map<*, *>?) = JsonBodies.toRequestBody(params)

    inline fun <T> onSuccess(result: ApiResult<T>, block: (ApiResult.ApiSuccess<T>) -> Unit) =
        JsonBodies.onSuccess(result, block)

    inline fun <T> onFailure(result: ApiResult<T>, block: (ApiResult.ApiError) -> Unit) =
        JsonBodies.onFailure(result, block)

    /** Posts the parameters as a signed (JSON) body and reads the answer's data as T. */
    suspend inline fun <reified T> postSigned(flag: Boolean, extra: Any?, params: Map<*, *>): ApiResult<T> =
        call(flag, object : TypeToken<T>() {}.type, T::class.java) { ApiClient.getService().post(JsonBodies.sign(params)) }

    /** Posts the parameters, as JSON when json is true, else as a form, and reads the answer's data as T. */
    suspend inline fun <reified T> post(flag: Boolean, extra: Any?, json: Boolean, params: Map<*, *>): ApiResult<T> =
        call(flag, object : TypeToken<T>() {}.type, T::class.java) {
            // With json false, the map itself is handed to the service's post method instead of a
            // JSON body.
            ApiClient.getService().post(if (json) JsonBodies.toJsonBody(params) else params)
        }

    /** The gift atlas calls: the answer's data as read by Gson. */
    suspend fun fetchInfoSuspend(params: Map<*, *>, flag: Boolean): ApiResult<Any> = post(flag, null, false, params)

    /**
     * Always signed, with flag set to true. T is Any here, so Gson reads the data into its generic
     * maps, lists and primitives, and an absent data field yields a new Object.
     */
    suspend fun fetchGiftListSuspend(params: Map<*, *>): ApiResult<Any> = postSigned(true, null, params)

    /**
     * Alias of postSigned with the same arguments; request below is likewise an alias of post.
     */
    suspend inline fun <reified T> requestEncrypted(flag: Boolean, extra: Any?, params: Map<*, *>): ApiResult<T> =
        postSigned(flag, extra, params)

    suspend inline fun <reified T> request(flag: Boolean, extra: Any?, json: Boolean, params: Map<*, *>): ApiResult<T> =
        post(flag, extra, json, params)

    /**
     * Runs a call off the main thread and reads the server's answer: a status (code 0 is success)
     * and the data, read as the given type (a new instance of the class when it is absent). An
     * HTTP error or a failed call gives an ApiError; the call's record gets the codes and time.
     */
    suspend fun <T> call(flag: Boolean, type: Type, valueClass: Class<*>, makeCall: () -> retrofit2.Call<ResponseBody>): ApiResult<T> =
        withContext(Dispatchers.IO) {
            // Declared outside the try so that the catch block can still update the record if a
            // failure happens after the tag is read.
            var record: RequestRecord? = null
            try {
                val call = makeCall()
                // Only signGetRequest and signPostRequest attach this tag. Requests they pass
                // through unchanged have none, so each record update below is null-safe.
                record = call.request().tag(RequestRecord::class.java)
                record?.flag = flag
                // execute() blocks the thread, which is why the whole call runs on Dispatchers.IO.
                val response = call.execute()
                record?.code = response.code()
                // A non-2xx status skips body parsing. The record gets the HTTP status message,
                // and the result is an ApiError with the HTTP code and a fixed string resource.
                val result: ApiResult<T> = if (!response.isSuccessful) {
                    record?.label = response.message()
                    ApiResult.ApiError(response.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    // use closes the body after parsing, even when reading throws. A success
                    // response without a body fails at body!!, and the catch turns that into code
                    // -1.
                    response.body().use { body ->
                        val reader = GsonUtils.getGson().newJsonReader(body!!.charStream())
                        // Starts at -1, so an answer without the status object fails as
                        // ApiError(-1, "").
                        var code = -1
                        var message = ""
                        var data: T? = null
                        // Streams the top-level object field by field. Unrecognised fields are
                        // skipped, and the order of the fields does not matter.
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                // The status field is read as an ErrorBody; its retryCount becomes
                                // the code and its label the message, with null turned into an
                                // empty string.
                                StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") ->
                                    GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(reader)?.let {
                                        code = it.retryCount
                                        message = it.label ?: ""
                                    }
                                // The data field is read with the adapter for the caller's full
                                // generic type, so a type such as List<Foo> keeps its element
                                // type.
                                StringDecoder.decode("AQQYXgYeEkstEBgHAA===") ->
                                    @Suppress("UNCHECKED_CAST")
                                    data = GsonUtils.getGson().getAdapter(TypeToken.get(type)).read(reader) as T?
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        record?.level = code
                        // Any nonzero code is a failure, e.g. code 3 with message m gives
                        // ApiError(3, m) and puts m in the record's detail.
                        if (code != 0) {
                            record?.detail = message
                            ApiResult.ApiError(code, message)
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.ApiSuccess(data ?: (if (valueClass == List::class.java) emptyList<Any>() else valueClass.newInstance()) as T)
                        }
                    }
                }
                // The duration is measured from the timestamp set during signing, on the monotonic
                // elapsedRealtime clock.
                record?.let { it.duration = SystemClock.elapsedRealtime() - it.timestamp }
                result
            } catch (t: Throwable) {
                // Any throwable from the call, the parsing or the fallback instance ends here. The
                // record gets the throwable's message, level -1 and the elapsed time, and the
                // result is ApiError(-1) with the no-network string.
                record?.let {
                    it.label = t.message
                    it.level = -1
                    it.duration = SystemClock.elapsedRealtime() - it.timestamp
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

    /**
     * Call factory for retrofit. It picks the signing method by HTTP method and sends the result
     * to the shared OkHttp client; other methods pass through unchanged.
     */
    private val SigningInterceptor = Call.Factory { request ->
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val signedRequest = when {
            request.method == HttpClient2.RequestMethod.GET.value -> signGetRequest(request)
            request.method == HttpClient2.RequestMethod.POST.value -> signPostRequest(request)
            else -> request
        }
        HttpClientProvider.getOkHttpClient().newCall(signedRequest)
    }

    /**
     * Built once on first use. Retrofit requires the base URL to end in a slash so that relative
     * endpoint paths resolve under it.
     */
    val retrofit: Retrofit by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Retrofit.Builder()
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .addConverterFactory(JsonConverterFactory.create(GsonUtils.getGson()))
            .callFactory(SigningInterceptor)
            .baseUrl(AppConfig.ENV_URL + StringDecoder.decode("XA===") + "/")
            .build()
    }

    /**
     * Rewrites a GET only when its query carries the first decoded name or both REQ_KEY and
     * REQ_TOKEN; any other request is returned as it is. The rewritten URL is built on a new host,
     * so the original host and path are replaced and only the chosen query parameters are carried
     * over.
     */
    fun signGetRequest(request: Request): Request {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var newRequest = request
        val originalUrl = request.url
        val paramNames = originalUrl.queryParameterNames

        if (paramNames.contains(StringDecoder.decode("EgIfRwYe=")) ||
            (paramNames.contains(HttpClientProvider.REQ_KEY) &&
                paramNames.contains(HttpClientProvider.REQ_TOKEN))
        ) {
            val isDefaultEnv = Strategycentertadvappinfo.isDefaultEnv
            val hasEncrypted = paramNames.contains(HttpClientProvider.REQ_KEY) &&
                paramNames.contains(HttpClientProvider.REQ_TOKEN)

            // The cached host is used only when both keys are present and the default environment
            // is on; e.g. key and token in a non-default environment go to BASE_URL.
            val httpUrl = (
                if (hasEncrypted && isDefaultEnv) AppConfig.CACHED_HOST
                else AppConfig.BASE_URL
            ).toHttpUrl().newBuilder()

            val paramsMap = HashMap<String, Any>()
            // call() subtracts this timestamp to compute the duration.
            val requestRecord = RequestRecord().apply { timestamp = SystemClock.elapsedRealtime() }

            requestRecord.text = originalUrl.queryParameter(StringDecoder.decode("EgIfRwYe="))
            // Attached as a typed tag so that call() can fetch it with
            // request().tag(RequestRecord::class.java).
            val urlBuilder: okhttp3.Request.Builder = request.newBuilder().tag(RequestRecord::class.java, requestRecord)

            // With both keys present, only key and token are forwarded, under the alternate names
            // outside the default environment. All other query parameters are dropped.
            if (hasEncrypted) {
                val reqKey = originalUrl.queryParameter(HttpClientProvider.REQ_KEY)
                val reqToken = originalUrl.queryParameter(HttpClientProvider.REQ_TOKEN)
                val keyName = if (isDefaultEnv) HttpClientProvider.REQ_KEY else HttpClientProvider.ALT_REQ_KEY
                val tokenName = if (isDefaultEnv) HttpClientProvider.REQ_TOKEN else HttpClientProvider.ALT_REQ_TOKEN

                httpUrl.addQueryParameter(keyName, reqKey)
                httpUrl.addQueryParameter(tokenName, reqToken)

                paramsMap.clear()
                // paramsMap is what gets signed, so it mirrors the URL's parameters; a missing
                // value is signed as an empty string.
                paramsMap[keyName] = reqKey ?: ""
                paramsMap[tokenName] = reqToken ?: ""
            } else {
                // Plain requests keep every query parameter. The header named by the decoded
                // string is replaced with the value from getUserAgent().
                paramNames.forEach { param ->
                    val value = originalUrl.queryParameter(param)
                    paramsMap[param] = value ?: ""
                    httpUrl.addQueryParameter(param, value)
                }
                urlBuilder.removeHeader(StringDecoder.decode("JhIOXEQxBkscAA===")).addHeader(
                    StringDecoder.decode("JhIOXEQxBkscAA==="), HttpClientProvider.getUserAgent()
                )
            }

            // Outside the default environment, the user id is added when it is absent and
            // positive, and the first decoded field is added from the record when it is missing.
            // Each addition goes into both the signed map and the URL.
            if (!isDefaultEnv) {
                if (!paramsMap.containsKey(StringDecoder.decode("LA0ESQAePlsbEA===")) &&
                    Strategycentertadvappinfo.getInstance().getUserId() > 0
                ) {
                    paramsMap[StringDecoder.decode("LA0ESQAePlsbEA===")] =
                        Strategycentertadvappinfo.getInstance().getUserId()
                    httpUrl.addQueryParameter(StringDecoder.decode("LA0ESQAePlsbEA==="), Strategycentertadvappinfo.getInstance().getUserId().toString())
                }
                if (!paramsMap.containsKey(StringDecoder.decode("EgIfRwYe="))) {
                    paramsMap[StringDecoder.decode("EgIfRwYe=")] = requestRecord.text
                    httpUrl.addQueryParameter(StringDecoder.decode("EgIfRwYe="), requestRecord.text)
                }
            }

            // putHeaderSign receives the parameter map and an empty header map. Each entry it
            // returns replaces any existing header with that name.
            val signedParams = HttpClient.putHeaderSign(paramsMap, HashMap())
            signedParams.forEach { (key, value) ->
                urlBuilder.removeHeader(key as String).addHeader(key, value as String)
            }
            // The new URL replaces the original one, while the method, body and other headers come
            // from the copied builder.
            newRequest = urlBuilder.url(httpUrl.build()).build()
        }

        return newRequest
    }

    /**
     * Same converters, signing and base URL as retrofit, but requests run on a separate client
     * whose pool keeps at most one idle connection. These calls therefore do not reuse the shared
     * client's pooled connections.
     */
    val roomRetrofit: Retrofit by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Derived from the shared client's builder with its own ConnectionPool(1, 3, MINUTES).
        val roomClient = HttpClientProvider.getOkHttpClient().newBuilder()
            .connectionPool(ConnectionPool(1, 3, TimeUnit.MINUTES))
            .build()

        Retrofit.Builder()
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .addConverterFactory(JsonConverterFactory.create(GsonUtils.getGson()))
            .callFactory(object : Call.Factory {
                override fun newCall(request: Request): Call {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val signed = when {
                        request.method == HttpClient2.RequestMethod.GET.value -> signGetRequest(request)
                        request.method == HttpClient2.RequestMethod.POST.value -> signPostRequest(request)
                        else -> request
                    }
                    return roomClient.newCall(signed)
                }
            })
            .baseUrl(AppConfig.ENV_URL + StringDecoder.decode("XA===") + "/")
            .build()
    }

    /**
     * Only form bodies are rewritten; any other body passes through unchanged, without a record or
     * signature headers. The trigger and the host choice match signGetRequest, but the parameters
     * travel in a rebuilt form body on the new host.
     */
    fun signPostRequest(request: Request): Request {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var newRequest = request
        val body = request.body

        if (body is FormBody) {
            // Fields are gathered into a map, so a repeated field name keeps only its last value.
            val params = (0 until body.size).associateTo(HashMap<String, Any>()) { index ->
                body.name(index) to body.value(index)
            }

            if (params.containsKey(StringDecoder.decode("EgIfRwYe=")) ||
                (params.containsKey(HttpClientProvider.REQ_KEY) &&
                    params.containsKey(HttpClientProvider.REQ_TOKEN))
            ) {
                val hasEncrypted = params.containsKey(HttpClientProvider.REQ_KEY) &&
                    params.containsKey(HttpClientProvider.REQ_TOKEN)
                val isDefaultEnv = Strategycentertadvappinfo.isDefaultEnv

                val baseUrl = if (hasEncrypted && isDefaultEnv) AppConfig.CACHED_HOST
                else AppConfig.BASE_URL
                val httpUrl = baseUrl.toHttpUrl().newBuilder()

                val requestRecord = RequestRecord().apply {
                    timestamp = SystemClock.elapsedRealtime()
                    text = params[StringDecoder.decode("EgIfRwYe=")]?.toString()
                }
                val urlBuilder: okhttp3.Request.Builder = request.newBuilder().tag(RequestRecord::class.java, requestRecord)
                val formBuilder = FormBody.Builder()

                if (hasEncrypted) {
                    // Marks the record as carrying encrypted keys; call() later overwrites flag
                    // with its own argument.
                    requestRecord.flag = true
                    // The key check above ensures both values are present before toString is
                    // called.
                    val reqKey = params[HttpClientProvider.REQ_KEY].toString()
                    val reqToken = params[HttpClientProvider.REQ_TOKEN].toString()
                    val keyName = if (isDefaultEnv) HttpClientProvider.REQ_KEY else HttpClientProvider.ALT_REQ_KEY
                    val tokenName = if (isDefaultEnv) HttpClientProvider.REQ_TOKEN else HttpClientProvider.ALT_REQ_TOKEN

                    formBuilder.add(keyName, reqKey)
                    formBuilder.add(tokenName, reqToken)

                    params.clear()
                    params[keyName] = reqKey
                    params[tokenName] = reqToken
                } else {
                    params.forEach { (key, value) ->
                        formBuilder.add(key, value.toString())
                    }
                    urlBuilder.removeHeader(StringDecoder.decode("JhIOXEQxBkscAA===")).addHeader(
                        StringDecoder.decode("JhIOXEQxBkscAA==="), HttpClientProvider.getUserAgent()
                    )
                }

                if (!isDefaultEnv) {
                    // Unlike the GET path, the first decoded field goes only into the URL, not
                    // into the form or the signed map, and only when it is non-empty.
                    if (!requestRecord.text.isNullOrEmpty()) {
                        httpUrl.addQueryParameter(StringDecoder.decode("EgIfRwYe="), requestRecord.text)
                    }

                    // An absent user id is added to the form, the URL and the signed map only when
                    // it is positive. One the form already has is copied into the URL alone.
                    if (!params.containsKey(StringDecoder.decode("LA0ESQAePlsbEA==="))) {
                        Strategycentertadvappinfo.let { companion ->
                            if (companion.getInstance().getUserId() > 0) {
                                params[StringDecoder.decode("LA0ESQAePlsbEA===")] = companion.getInstance().getUserId()
                                formBuilder.add(StringDecoder.decode("LA0ESQAePlsbEA==="), companion.getInstance().getUserId().toString())
                                httpUrl.addQueryParameter(StringDecoder.decode("LA0ESQAePlsbEA==="), companion.getInstance().getUserId().toString())
                            }
                        }
                    } else {
                        httpUrl.addQueryParameter(StringDecoder.decode("LA0ESQAePlsbEA==="), (params[StringDecoder.decode("LA0ESQAePlsbEA===")]?.toString().orEmpty()))
                    }
                }

                // The rebuilt form replaces the original body. The signature covers params, which
                // holds the forwarded fields plus any user id added above.
                urlBuilder.post(formBuilder.build())
                val signedParams = HttpClient.putHeaderSign(params, HashMap())
                signedParams.forEach { (key, value) ->
                    urlBuilder.removeHeader(key as String).addHeader(key, value as String)
                }
                newRequest = urlBuilder.url(httpUrl.build()).build()
            }
        }

        return newRequest
    }
}
