package unnamed

/** Sends a request's parameters to the app's server; the callback reads the answer. */
object RequestHelper {
    @JvmStatic
    fun request(params: Any, callback: HttpClient2.HttpCallback<*>) {
        HttpClient2.request(params, callback)
    }
}
