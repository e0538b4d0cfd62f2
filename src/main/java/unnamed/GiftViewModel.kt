package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The gifts of ChunkScreen's grid: loadGifts asks the app's server (path loadGifts) and giftList
 * gives the answer's list, or null when the request fails.
 */
class GiftViewModel : BaseViewModel2() {
    private val gifts = MutableLiveData<List<GiftData.Author>?>()

    fun giftList(): LiveData<List<GiftData.Author>?> = gifts

    fun loadGifts() {
        HttpClient2.post(ApiParams.buildParams("loadGifts"), object : ResponseConverter<ApiResponse<List<GiftData.Author>>>() {
            override fun onSuccess(code: Int, result: ApiResponse<List<GiftData.Author>>?, requestId: Int, tag: Any?) {
                gifts.value = if (result != null && result.isSuccess) result.data else null
            }

            override fun onFailure(code: Int, errorMsg: String?, requestId: Int, tag: Any?) {
                gifts.value = null
            }
        })
    }
}
