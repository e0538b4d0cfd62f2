package unnamed

import com.google.gson.reflect.TypeToken
import sak.ipa.rty.R

/**
 * The first step of a login. Signs the login parameters with the app's key (the signature goes
 * in the headers) and posts them to the app's server, which answers with a login token in its
 * data under HttpClientProvider.REQ_TOKEN, or with an error. The second step,
 * AccountSession.requestLogin, takes the token (or the error text) from there.
 */
object RequestSigner {

    @JvmStatic
    fun sign(params: HashMap<String, Any>, token: String?) {
        val headers = HttpClient.putHeaderSign(params, HashMap())
        val request = HttpClient2.build(null, null, HttpClient2.RequestMethod.POST, params).newBuilder().apply {
            for ((name, value) in headers) header(name, value)
        }.build()
        var loginToken: String? = null
        var meaning: String? = null
        try {
            HttpClientProvider.getClient().newCall(request).execute().use { response ->
                val answer: ApiResponse<Map<String, Any?>>? = if (response.isSuccessful) {
                    GsonUtils.fromJsonType(response.body?.string(), object : TypeToken<ApiResponse<Map<String, Any?>>>() {}.type)
                } else null
                if (answer != null && answer.isSuccess) {
                    loginToken = answer.data?.get(HttpClientProvider.REQ_TOKEN)?.toString()
                } else {
                    meaning = answer?.errorMessage ?: ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                }
            }
        } catch (e: Exception) {
            meaning = ResourceUtils.getString(R.string.iguana_no_net)
        }
        val loginType = (params[StringDecoder.decode("BxgbSw===")] as? Number)?.toInt() ?: 0
        AccountSession.requestLogin(loginType, token ?: "", loginToken, meaning)
    }
}
