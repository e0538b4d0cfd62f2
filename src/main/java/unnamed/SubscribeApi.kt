package unnamed

/**
 * The request that subscribes this account to the users' online state. The path and key are this
 * app's own (the server stand-in answers by path).
 */
object SubscribeApi {
    @JvmStatic
    fun batchSubcribe(uids: String): HashMap<String, Any> {
        val params = ApiParams.buildParams("batchSubscribe")
        params["uids"] = uids
        return params
    }
}
