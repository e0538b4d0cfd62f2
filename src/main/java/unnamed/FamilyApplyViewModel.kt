package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The family member management screen's model: the family in hand, its member count (which
 * decides the tabs) and the sort order the member list follows.
 */
class FamilyApplyViewModel : BaseViewModel2() {
    private var familyId = 0
    private val memberCount = MutableLiveData<Int>()

    /** The order picked in the sort popup; the member list reloads in it. */
    val sortOrder = MutableLiveData<String>()

    fun updateFamilyId(id: Int) {
        familyId = id
    }

    fun familyId(): Int = familyId

    fun memberCount(): LiveData<Int> = memberCount

    fun sortMembers(order: String) {
        sortOrder.value = order
    }

    /** Asks the server for the family's member count; a failed request leaves the count unset. */
    fun load() {
        val params = ApiParams.buildParams("family/member_count")
        params["familyId"] = familyId
        HttpClient2.request(params, object : ResponseConverter<ApiResponse<Int>>() {
            override fun handleResponse(code: Int, responseData: ApiResponse<Int>?, id: Int, requestId: Any?) {
                responseData?.data?.let { memberCount.postValue(it) }
            }
        })
    }

    /** The applications list of the page [owner], for this screen's family. */
    fun get(owner: androidx.lifecycle.ViewModelStoreOwner): ApplyViewModel =
        ViewModelHelper.of(owner, ApplyViewModel::class.java).also { it.familyId = familyId }
}
