package unnamed

/** Request parameters of the prize calls. */
object PrizeApi {
    /** The welcome pack's prizes of a new user. */
    @JvmStatic
    fun newUserPrizes(): HashMap<String, Any> = ApiParams.buildParams("newUserPrizes")
}
