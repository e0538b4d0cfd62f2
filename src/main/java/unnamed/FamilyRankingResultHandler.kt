package unnamed

/** Publishes the family month ranking's entries on the repository's rankItems. */
class FamilyRankingResultHandler(private val repo: LivesRoomRepository) :
    (ApiResult.ApiSuccess<List<RankData.RankItem>>) -> Unit {
    override fun invoke(result: ApiResult.ApiSuccess<List<RankData.RankItem>>) {
        repo.rankItems.m(result.data)
    }
}
