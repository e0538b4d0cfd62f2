package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The family month ranking requests LivesRoomRepository runs in coroutineScope: the first
 * commit's FamilyMonthRankingLoader, with the parameters as a JSON body (guess, as TabConfigLoader
 * sends its own), or as given with the json flag.
 */
class FamilyRankingRequestCoroutine(
    private val forceRefresh: Boolean,
    private val requestTag: Any?,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> ApiResult<List<RankData.RankItem>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): ApiResult<List<RankData.RankItem>> =
        FamilyMonthRankingLoader.load(forceRefresh, true, params as MutableMap<String?, Any?>)
}

class FamilyRankingFallbackCoroutine(
    private val forceRefresh: Boolean,
    private val requestTag: Any?,
    private val json: Boolean,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> ApiResult<List<RankData.RankItem>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): ApiResult<List<RankData.RankItem>> =
        FamilyMonthRankingLoader.load(forceRefresh, json, params as MutableMap<String?, Any?>)
}

/** The top three of each ranking (Top3RankRequest). */
class TopRankRequestCoroutine(
    private val forceRefresh: Boolean,
    private val requestTag: Any?,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> ApiResult<RankListData> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<RankListData> =
        Top3RankRequest(forceRefresh, params)()
}

class RankDataRequestLauncherCoroutine(
    private val forceRefresh: Boolean,
    private val requestTag: Any?,
    private val json: Boolean,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> ApiResult<RankListData> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<RankListData> =
        SignedApiClient.post(forceRefresh, requestTag, json, params)
}
