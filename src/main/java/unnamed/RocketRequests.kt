package unnamed

/** Request parameters of the room rocket's calls. */
object RocketRequests {
    /** The draw of a launched rocket's rewards: the rocket's level and who launched it. */
    @JvmStatic
    fun createLuckDrawRequest(level: Int, userId: Long): HashMap<String, Any> {
        val params = ApiParams.buildParams("rocketLuckDraw")
        params["level"] = level
        params["launchUserId"] = userId
        return params
    }
}
