package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The gift ranking of one post or user (rankType, rankId): the summary with the owner's own
 * place comes in getRankLiveData() under key 0, the givers in listLiveData. refreshLiveData set to
 * true asks the list screen to load both again. Each load is one request to the app's server on
 * the path of its name.
 */
class GiftRankViewModel : BaseViewModel2() {
    var rankType = 0
    var rankId = 0

    val ownerRankLiveData = MutableLiveData<MapPair<OwnerRankInfo?, MutableList<GiftItem?>?>?>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val listLiveData = MutableLiveData<List<GiftRankItem>>()
    private val rankLiveData = MutableLiveData<MapPair<Int, RankInfo>?>()

    fun getRankLiveData(): LiveData<MapPair<Int, RankInfo>?> = rankLiveData

    private fun params(path: String): HashMap<String, Any> {
        val params = ApiParams.buildParams(path)
        params["type"] = rankType
        params["id"] = rankId
        return params
    }

    fun loadRank() {
        HttpClient2.post(params("giftRank"), object : ResponseConverter<ApiResponse<RankInfo>>() {
            override fun onSuccess(code: Int, response: ApiResponse<RankInfo>?, requestId: Int, tag: Any?) {
                val info = response?.data ?: return
                if (response.isSuccess) {
                    rankLiveData.value = MapPair(0, info)
                }
            }
        })
    }

    fun loadGivers() {
        HttpClient2.post(params("giftRankList"), object : ResponseConverter<ApiResponse<List<GiftRankItem>>>() {
            override fun onSuccess(code: Int, response: ApiResponse<List<GiftRankItem>>?, requestId: Int, tag: Any?) {
                if (response != null && response.isSuccess) {
                    listLiveData.value = response.data ?: emptyList()
                }
            }
        })
    }
}
