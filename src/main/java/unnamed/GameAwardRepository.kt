package unnamed

/**
 * Fetches the room's game dialog's list from the app's server (path chosen here, served only by
 * the server stand-in) and hands it to the caller on the main thread; null when the request fails
 * or the answer does not parse.
 */
class GameAwardRepository private constructor() {

    fun fetch(callback: (GameAwardData?) -> Unit) {
        HttpClient2.request(null, PATH, HttpClient2.RequestMethod.GET, null, object : HttpClient2.HttpCallback<String> {
            override fun onResult(code: Int, result: String?, requestId: Int, tag: Any?) {
                callback(runCatching { GsonUtils.getGson().fromJson(result, GameAwardData::class.java) }.getOrNull())
            }

            override fun onFailure(code: Int, message: String?, requestId: Int, tag: Any?) {
                callback(null)
            }
        })
    }

    companion object {
        private const val PATH = "room/game/list"
        private val instance = GameAwardRepository()

        @JvmStatic
        fun getInstance(): GameAwardRepository = instance
    }
}
