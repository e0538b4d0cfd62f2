package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The gift atlas page (ShareMenuFragment): loads the atlas (its gifts, the level marks and whether
 * it may be shared) from the app's server, path giftAtlas, and shares it, path shareGiftAtlas.
 */
class ShareViewModel : PagedListLoader<ParcelableConfig>() {
    private val config = MutableLiveData<ConfigParcel>()
    private val shareResult = MutableLiveData<Boolean>()

    fun getConfig(): LiveData<ConfigParcel> = config

    fun getShareResult(): LiveData<Boolean> = shareResult

    override fun loadPage(append: Boolean, curPage: Int) {
        HttpClient2.post(ApiParams.buildParams("giftAtlas"), object : ResponseConverter<ApiResponse<ConfigParcel>>() {
            override fun onSuccess(code: Int, result: ApiResponse<ConfigParcel>?, requestId: Int, tag: Any?) {
                val data = result?.data
                if (result == null || !result.isSuccess) {
                    notifyError(append, curPage, result?.statusCode ?: code, result?.errorMessage)
                    return
                }
                if (data != null) {
                    config.value = data
                }
                appendItems(append, curPage, data?.items)
            }

            override fun onFailure(code: Int, errorMsg: String?, requestId: Int, tag: Any?) {
                notifyError(append, curPage, code, errorMsg)
            }
        })
    }

    fun share() {
        HttpClient2.post(ApiParams.buildParams("shareGiftAtlas"), object : ResponseConverter<ApiResponse<Any>>() {
            override fun onSuccess(code: Int, result: ApiResponse<Any>?, requestId: Int, tag: Any?) {
                shareResult.value = result != null && result.isSuccess
            }

            override fun onFailure(code: Int, errorMsg: String?, requestId: Int, tag: Any?) {
                shareResult.value = false
            }
        })
    }
}
