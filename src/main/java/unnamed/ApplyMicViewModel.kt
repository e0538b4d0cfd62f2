package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Loads the room's mic applications for the invite list. applyResult gets the page that came, or
 * null when the request failed.
 */
class ApplyMicViewModel : ViewModel() {
    val applyResult = MutableLiveData<MicApplyList?>()

    /** A page of applications; list is null when the server sent none. */
    class MicApplyList(var list: ArrayList<MicApplyItem>? = null)

    fun fetchApplyMicList(roomId: Long) {
        // The request name and the room key are our own plain names, read by the server stand-in's data.
        val params = ApiParams.buildParams("applyMicList")
        params["roomId"] = roomId
        HttpClient2.request(params, object : ResponseConverter<ApiResponse<MicApplyList>>() {
            override fun onResponse(code: Int, result: ApiResponse<MicApplyList>?, requestId: Int, tag: Any?) {
                applyResult.value = if (result != null && result.isSuccess()) result.data ?: MicApplyList() else null
            }

            override fun onError(code: Int, message: String?, requestId: Int, tag: Any?) {
                applyResult.value = null
            }
        })
    }
}
