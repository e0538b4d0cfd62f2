package unnamed

/** Told the answer of a ProtoApi request, or its failure. */
interface RpcCallback<T> {
    fun onRpcSuccess(code: Int, data: T?, requestId: Int, tag: Any?)

    fun onError(code: Int, msg: String?, requestId: Int, tag: Any?)
}
