package unnamed

/**
 * The start ads (getStartAd) as a signed JSON body; flag goes on the request's record.
 */
class StartAdGetTask(
    private val flag: Boolean,
    private val params: Map<String, Any>
) : CoroutineScopes.ScopedTask<ApiResult<List<ContentPayload>>> {
    override suspend fun run(): ApiResult<List<ContentPayload>> =
        SignedApiClient.postSigned(flag, null, params)
}

/**
 * The start ads (getStartAd) sent as a form (as JSON when json is true); flag goes on the
 * request's record.
 */
class StartAdPostTask(
    private val flag: Boolean,
    private val json: Boolean,
    private val params: Map<String, Any>
) : CoroutineScopes.ScopedTask<ApiResult<List<ContentPayload>>> {
    override suspend fun run(): ApiResult<List<ContentPayload>> =
        SignedApiClient.post(flag, null, json, params)
}
