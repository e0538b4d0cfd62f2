package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The requests LivesRoomRepository runs in coroutineScope: each posts its parameters (signed, or
 * as given with the json flag) and reads the answer's data.
 */
class FamilyRankingRequestCoroutine(
    private val forceRefresh: Boolean,
    private val requestTag: Any?,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> ApiResult<List<RankData.RankItem>> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<List<RankData.RankItem>> =
        SignedApiClient.postSigned(forceRefresh, requestTag, params)
}

class FamilyRankingFallbackCoroutine(
    private val forceRefresh: Boolean,
    private val requestTag: Any?,
    private val json: Boolean,
    private val params: Map<String, Any>,
) : suspend (CoroutineScope) -> ApiResult<List<RankData.RankItem>> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<List<RankData.RankItem>> =
        SignedApiClient.post(forceRefresh, requestTag, json, params)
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
