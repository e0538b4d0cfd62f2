package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Retrofit
import selsavex.SelsaVex
import java.util.concurrent.TimeUnit

object SignedApiClient {

    /**
     * Signs GET and POST requests before handing them to the shared client; other methods pass
     * through unchanged.
     */
    private val SigningInterceptor = qr.a { request ->
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val signedRequest = when {
            request.g() == HttpClient.HttpMethod.GET.value -> signGetRequest(request)
            request.g() == HttpClient.HttpMethod.POST.value -> signPostRequest(request)
            else -> request
        }
        HttpClientProvider.getOkHttpClient().a(signedRequest)
    }

    val retrofit: Retrofit by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Retrofit.Builder()
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .addConverterFactory(JsonConverterFactory.create(GsonHolder.getGson()))
            .callFactory(SigningInterceptor)
            .baseUrl(ApiEndpoints.ENV_URL + StringDecoder.decode("XA==="))
            .build()
    }

    /**
     * Returns the request untouched unless its query has the action parameter or both REQ_KEY and
     * REQ_TOKEN.
     */
    fun signGetRequest(request: tf3): tf3 {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var newRequest = request
        val originalUrl = request.j()
        val paramNames = originalUrl.r()

        if (paramNames.contains(StringDecoder.decode("EgIfRwYe=")) ||
            (paramNames.contains(HttpClientProvider.REQ_KEY) &&
                paramNames.contains(HttpClientProvider.REQ_TOKEN))
        ) {
            val isDefaultEnv = Strategycentertadvappinfo.isDefaultEnv()
            val hasEncrypted = paramNames.contains(HttpClientProvider.REQ_KEY) &&
                paramNames.contains(HttpClientProvider.REQ_TOKEN)

            // CACHED_HOST is used only when the key and token are present and the environment is
            // the default one.
            val httpUrl = zb1.l.d(
                if (hasEncrypted && isDefaultEnv) ApiEndpoints.CACHED_HOST
                else ApiEndpoints.BASE_URL
            ).k()

            val paramsMap = HashMap<String, Any>()
            val requestRecord = RequestRecord()

            requestRecord.action = originalUrl.q(StringDecoder.decode("EgIfRwYe="))
            // The RequestRecord is attached to the rebuilt request so its action and flag travel
            // with it.
            val urlBuilder: tf3.a = request.h().i(RequestRecord::class.java, requestRecord)

            if (hasEncrypted) {
                val reqKey = originalUrl.q(HttpClientProvider.REQ_KEY)
                val reqToken = originalUrl.q(HttpClientProvider.REQ_TOKEN)
                // Parameter names change outside the default environment, but the values stay the
                // same.
                val keyName = if (isDefaultEnv) HttpClientProvider.REQ_KEY else HttpClientProvider.ALT_REQ_KEY
                val tokenName = if (isDefaultEnv) HttpClientProvider.REQ_TOKEN else HttpClientProvider.ALT_REQ_TOKEN

                httpUrl.b(keyName, reqKey)
                httpUrl.b(tokenName, reqToken)

                // Only the key and token are signed in this mode; other query parameters are
                // dropped from the new URL.
                paramsMap.clear()
                paramsMap[keyName] = reqKey ?: ""
                paramsMap[tokenName] = reqToken ?: ""
            } else {
                paramNames.forEach { param ->
                    val value = originalUrl.q(param)
                    // The value to sign becomes an empty string for a missing value, while the URL
                    // receives the raw value.
                    paramsMap[param] = value ?: ""
                    httpUrl.b(param, value)
                }
                urlBuilder.h(StringDecoder.decode("JhIOXEQxBkscAA===")).a(
                    StringDecoder.decode("JhIOXEQxBkscAA==="), HttpClientProvider.getUserAgent()
                )
            }

            // Outside the default environment, user id and action are added when absent; a user id
            // of 0 or less is never added.
            if (!isDefaultEnv) {
                if (!paramsMap.containsKey(StringDecoder.decode("LA0ESQAePlsbEA===")) &&
                    Strategycentertadvappinfo.getInstance().getUserId() > 0
                ) {
                    paramsMap[StringDecoder.decode("LA0ESQAePlsbEA===")] =
                        Strategycentertadvappinfo.getInstance().getUserId()
                    httpUrl.b(StringDecoder.decode("LA0ESQAePlsbEA==="), Strategycentertadvappinfo.getInstance().getUserId().toString())
                }
                if (!paramsMap.containsKey(StringDecoder.decode("EgIfRwYe="))) {
                    paramsMap[StringDecoder.decode("EgIfRwYe=")] = requestRecord.action
                    httpUrl.b(StringDecoder.decode("EgIfRwYe="), requestRecord.action)
                }
            }

            // The map must be final here because the signature covers exactly these entries.
            val signedParams = HttpClient.putHeaderSign(paramsMap, HashMap())
            // Every returned key and value must be a String, or the cast throws.
            signedParams.forEach { (key, value) ->
                urlBuilder.h(key as String).a(key, value as String)
            }
            newRequest = urlBuilder.j(httpUrl.c()).b()
        }

        return newRequest
    }

    /**
     * Signs requests the same way as SigningInterceptor; keep both in step.
     */
    val roomRetrofit: Retrofit by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Derived from the shared client's builder with its own j50(1, 3, MINUTES) setting.
        val roomClient = HttpClientProvider.getOkHttpClient().y()
            .e(j50(1, 3, TimeUnit.MINUTES))
            .c()

        Retrofit.Builder()
            .addCallAdapterFactory(ApiCallAdapterFactory())
            .addConverterFactory(JsonConverterFactory.create(GsonHolder.getGson()))
            .callFactory(object : qr.a {
                override fun a(request: tf3): qr {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val signed = when {
                        request.g() == HttpClient.HttpMethod.GET.value -> signGetRequest(request)
                        request.g() == HttpClient.HttpMethod.POST.value -> signPostRequest(request)
                        else -> request
                    }
                    return roomClient.a(signed)
                }
            })
            .baseUrl(ApiEndpoints.ENV_URL + StringDecoder.decode("XA==="))
            .build()
    }

    /**
     * Only form bodies can be rewritten; any other body is returned as is.
     */
    fun signPostRequest(request: tf3): tf3 {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var newRequest = request
        val body = request.a()

        if (body is v01) {
            // Duplicate form names collapse, and the last value wins.
            val params = (0 until body.d()).associateTo(HashMap<String, Any>()) { index ->
                body.c(index) to body.e(index)
            }

            if (params.containsKey(StringDecoder.decode("EgIfRwYe=")) ||
                (params.containsKey(HttpClientProvider.REQ_KEY) &&
                    params.containsKey(HttpClientProvider.REQ_TOKEN))
            ) {
                val hasEncrypted = params.containsKey(HttpClientProvider.REQ_KEY) &&
                    params.containsKey(HttpClientProvider.REQ_TOKEN)
                val isDefaultEnv = Strategycentertadvappinfo.isDefaultEnv()

                val baseUrl = if (hasEncrypted && isDefaultEnv) ApiEndpoints.CACHED_HOST
                else ApiEndpoints.BASE_URL
                val httpUrl = zb1.l.d(baseUrl).k()

                val requestRecord = RequestRecord().apply {
                    action = params[StringDecoder.decode("EgIfRwYe=")]?.toString()
                }
                val urlBuilder: tf3.a = request.h().i(RequestRecord::class.java, requestRecord)
                val formBuilder = v01.a()

                if (hasEncrypted) {
                    // The flag marks the record as sent in key and token form.
                    requestRecord.flag = true
                    val reqKey = params[HttpClientProvider.REQ_KEY].toString()
                    val reqToken = params[HttpClientProvider.REQ_TOKEN].toString()
                    val keyName = if (isDefaultEnv) HttpClientProvider.REQ_KEY else HttpClientProvider.ALT_REQ_KEY
                    val tokenName = if (isDefaultEnv) HttpClientProvider.REQ_TOKEN else HttpClientProvider.ALT_REQ_TOKEN

                    formBuilder.a(keyName, reqKey)
                    formBuilder.a(tokenName, reqToken)

                    // After clearing, only the key and token are signed and sent in the form.
                    params.clear()
                    params[keyName] = reqKey
                    params[tokenName] = reqToken
                } else {
                    params.forEach { (key, value) ->
                        formBuilder.a(key, value.toString())
                    }
                    urlBuilder.h(StringDecoder.decode("JhIOXEQxBkscAA===")).a(
                        StringDecoder.decode("JhIOXEQxBkscAA==="), HttpClientProvider.getUserAgent()
                    )
                }

                if (!isDefaultEnv) {
                    // The action goes in the query only, and only when it is not empty.
                    if (!requestRecord.action.isNullOrEmpty()) {
                        httpUrl.b(StringDecoder.decode("EgIfRwYe="), requestRecord.action)
                    }

                    if (!params.containsKey(StringDecoder.decode("LA0ESQAePlsbEA==="))) {
                        Strategycentertadvappinfo.let { companion ->
                            if (companion.getInstance().getUserId() > 0) {
                                params[StringDecoder.decode("LA0ESQAePlsbEA===")] = companion.getInstance().getUserId()
                                formBuilder.a(StringDecoder.decode("LA0ESQAePlsbEA==="), companion.getInstance().getUserId().toString())
                                httpUrl.b(StringDecoder.decode("LA0ESQAePlsbEA==="), companion.getInstance().getUserId().toString())
                            }
                        }
                    } else {
                        // An existing user id stays in the form and is also copied into the query.
                        httpUrl.b(StringDecoder.decode("LA0ESQAePlsbEA==="), (params[StringDecoder.decode("LA0ESQAePlsbEA===")]?.toString().orEmpty()))
                    }
                }

                // The form is set before signing, so it holds any user id added above.
                urlBuilder.f(formBuilder.c())
                val signedParams = HttpClient.putHeaderSign(params, HashMap())
                signedParams.forEach { (key, value) ->
                    urlBuilder.h(key as String).a(key, value as String)
                }
                newRequest = urlBuilder.j(httpUrl.c()).b()
            }
        }

        return newRequest
    }
}
