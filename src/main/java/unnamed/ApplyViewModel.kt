package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The family's pending applications, page by page, with the rows the user has selected and the
 * family's remaining vacancies. handleApply answers all selected rows at once.
 */
class ApplyViewModel : PagedListLoader<CarResponse.CarItem>() {
    var familyId = 0
    private val selected = ArrayList<CarResponse.CarItem>()
    private val loadState = MutableLiveData<Boolean>()
    private val familyInfo = MutableLiveData<FamilyInfo?>()

    /** False once an answer went through (the rows are cleared); true when it failed. */
    fun loadState(): LiveData<Boolean> = loadState

    fun familyInfo(): LiveData<FamilyInfo?> = familyInfo

    fun selectedItems(): List<CarResponse.CarItem> = selected

    fun toggleSelected(item: CarResponse.CarItem) {
        if (!selected.remove(item)) selected.add(item)
    }

    fun clearSelected() {
        selected.forEach { it.available = false }
        selected.clear()
    }

    override fun loadPage(append: Boolean, curPage: Int) {
        if (!append) loadFamilyInfo()
        val params = ApiParams.buildParams("family/apply_list")
        params["familyId"] = familyId
        params["page"] = curPage
        HttpClient2.request(params, object : ResponseConverter<ApiResponse<List<CarResponse.CarItem>>>() {
            override fun handleResponse(code: Int, responseData: ApiResponse<List<CarResponse.CarItem>>?, id: Int, requestId: Any?) {
                appendItems(append, curPage, responseData?.data)
            }

            override fun onFailure(code: Int, errorMsg: String?, id: Int, requestId: Any?) {
                notifyError(append, curPage, code, errorMsg)
            }
        })
    }

    private fun loadFamilyInfo() {
        val params = ApiParams.buildParams("family/info")
        params["familyId"] = familyId
        HttpClient2.request(params, object : ResponseConverter<ApiResponse<FamilyInfo>>() {
            override fun handleResponse(code: Int, responseData: ApiResponse<FamilyInfo>?, id: Int, requestId: Any?) {
                familyInfo.postValue(responseData?.data)
            }
        })
    }

    /** Answers the selected applications with status (2 rejects, 3 accepts), then reloads. */
    fun handleApply(status: Int) {
        val params = ApiParams.buildParams("family/handle_apply")
        params["familyId"] = familyId
        params["uids"] = selected.joinToString(",") { it.level.toString() }
        params["status"] = status
        HttpClient2.request(params, object : ResponseConverter<ApiResponse<Any>>() {
            override fun handleResponse(code: Int, responseData: ApiResponse<Any>?, id: Int, requestId: Any?) {
                selected.clear()
                loadState.postValue(false)
                refresh(false)
            }

            override fun onFailure(code: Int, errorMsg: String?, id: Int, requestId: Any?) {
                loadState.postValue(true)
            }
        })
    }
}
