package unnamed

/**
 * Parameter maps of the game invite banner's calls (share and close). Each starts from
 * ApiParams.buildParams with the call's path, the server path being the call's name.
 */
object ParamBuilder {
    private val roomIdKey: String get() = StringResolver.decode("AQgP=")

    /** The share data of the game at index. */
    @JvmStatic
    fun buildWithIndex(index: Int): HashMap<String, Any> = params("getShareInfo").apply {
        put("index", index)
    }

    /** Closes the game at index in room. */
    @JvmStatic
    fun buildWithRoom(room: Int, index: Int): HashMap<String, Any> = params("closeGame").apply {
        put(roomIdKey, room)
        put("index", index)
    }

    @Suppress("UNCHECKED_CAST")
    private fun params(path: String): HashMap<String, Any> = ApiParams.buildParams(path) as HashMap<String, Any>
}
