package unnamed

/**
 * Parameter maps of the activity calls; each starts from ApiParams.buildParams with the call's
 * path, the server path being the call's name.
 */
object SubmitParams {
    /** Submits an invite code. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun activitySubmitCode(code: String): HashMap<String, Any?> =
        (ApiParams.buildParams("activitySubmitCode") as HashMap<String, Any?>).apply { put("code", code) }
}
