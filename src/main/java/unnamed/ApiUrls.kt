package unnamed

/**
 * Addresses of the app's own web pages, on the server AppConfig reads (iguana_env_url). The paths
 * are chosen here and answered only by the server stand-in.
 */
object ApiUrls {
    /** A ranking's prize page: the rank kind (2 gift, 3 charm) and the one-based rank index fill the two slots. */
    val URL_RANK_PRIZE: String
        get() = AppConfig.envUrl + "rank/prize?kind=%d&index=%d"
}
