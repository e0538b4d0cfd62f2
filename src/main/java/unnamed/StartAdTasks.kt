package unnamed

import kotlinx.coroutines.withContext

/**
 * The start ads (getStartAd) as a signed, encoded body (StartAdRequestCoroutine, which blocks, so
 * it runs on the IO dispatcher); flag goes on the request's record.
 */
class StartAdGetTask(
    private val flag: Boolean,
    private val params: Map<String, Any>
) : CoroutineScopes.ScopedTask<ApiResult<List<CpMessageBody>>> {
    override suspend fun run(): ApiResult<List<CpMessageBody>> =
        withContext(CoroutineDispatchers.io()) { StartAdRequestCoroutine(flag, params).run() }
}

/**
 * The start ads (getStartAd) sent as a form (encoded when json is true) by loadFlaggedBanners;
 * flag goes on the request's record.
 */
class StartAdPostTask(
    private val flag: Boolean,
    private val json: Boolean,
    private val params: Map<String, Any>
) : CoroutineScopes.ScopedTask<ApiResult<List<CpMessageBody>>> {
    override suspend fun run(): ApiResult<List<CpMessageBody>> = loadFlaggedBanners(flag, json, params)
}
