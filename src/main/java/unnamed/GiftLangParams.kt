package unnamed

/** Request parameters for the gift names of the app's language. */
object GiftLangParams {
    /** The names changed after [updateTime] (0 for all), for the language package [key]. */
    @JvmStatic
    fun getGiftLangs(updateTime: Long, key: String): Map<String, Any> {
        val params = ApiParams.buildParams("getGiftLangs")
        params["updateTime"] = updateTime
        params["key"] = key
        return params
    }
}
