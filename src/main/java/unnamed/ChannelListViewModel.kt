package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The featured topics, page by page from the topic list request, and the one the user picked
 * (null while none is).
 */
class ChannelListViewModel : PagedListLoader<ReportPayload>() {
    private val roomListLiveData = MutableLiveData<ReportPayload?>()

    fun getRoomListLiveData(): MutableLiveData<ReportPayload?> = roomListLiveData

    override fun loadPage(append: Boolean, curPage: Int) {
        // "postTopicList" and "offset" are plain names chosen for our server stand-in.
        val params = ApiParams.buildParams("postTopicList")
        params["offset"] = curPage
        viewModelScope.launch {
            when (val result = fetchTopicList(false, params)) {
                is ApiResult.Success -> appendItems(append, curPage, result.data.data_list)
                is ApiResult.Failure -> notifyError(append, curPage, result.code, result.message)
            }
        }
    }
}
