package unnamed

/** Posts a request's parameters to the app's server and hands the read answer to a [RpcCallback]. */
object ProtoApi {
    /** [T] is the answer's type (an ApiResponse), which the answer's JSON is read into. */
    inline fun <reified T> request(params: Any, callback: RpcCallback<T>) {
        HttpClient2.request(params, object : ResponseConverter<T>() {
            override fun onSuccess(code: Int, result: T, requestId: Int, tag: Any?) {
                callback.onRpcSuccess(code, result, requestId, tag)
            }

            override fun onFailure(code: Int, message: String?, requestId: Int, tag: Any?) {
                callback.onError(code, message, requestId, tag)
            }
        })
    }
}
