package unnamed

/**
 * Hands out the app server's Retrofit service (built by SignedApiClient, which signs each call),
 * under each of the names callers use for it, and the callback-style calls Java callers make.
 */
object ApiClient {

    private val mainService: ApiService by lazy { SignedApiClient.retrofit.create(ApiService::class.java) }

    private val roomApi: ApiService by lazy { SignedApiClient.roomRetrofit.create(ApiService::class.java) }

    @JvmStatic
    fun getService(): ApiService = mainService

    /** The service on the client with the longer keep-alive that room calls use. */
    @JvmStatic
    fun getRoomService(): ApiService = roomApi

    val service: ApiService
        @JvmName("serviceValue") get() = mainService

    fun service(): ApiService = mainService

    val api: ApiService
        @JvmName("apiValue") get() = mainService

    fun api(): ApiService = mainService

    fun getApi(): ApiService = mainService

    val apiService: ApiService
        @JvmName("apiServiceValue") get() = mainService

    fun getApiService(): ApiService = mainService

    fun apiService(): ApiService = mainService

    fun getInstance(): ApiService = mainService

    /** Posts the parameters to the app's server; the answer goes to the callback. */
    @JvmStatic
    fun enqueue(params: Any?, callback: HttpClient2.HttpCallback<*>?) {
        HttpClient2.enqueue(params, callback)
    }
}
