package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * The square page's data (SquareFragment): its room tabs, the friends now in rooms, the banners,
 * the top families and the rotating rank banner. Each load asks the server through HttpClient2 and
 * posts what it answers; a failed load leaves the last value.
 */
class RoomInfoViewModel : ViewModel() {
    private val tabList = androidx.lifecycle.MutableLiveData<List<SquareTabs.Tab>>()
    private val friendsInRoom = androidx.lifecycle.MutableLiveData<RecordList?>()
    private val banners = androidx.lifecycle.MutableLiveData<List<CpMessageBody>?>()
    private val familyRanks = androidx.lifecycle.MutableLiveData<List<FamilyInfo>>()
    private val ranks = androidx.lifecycle.MutableLiveData<List<RankInfo>>()

    fun getTabList(): LiveData<List<SquareTabs.Tab>> = tabList
    fun getFriendsInRoom(): LiveData<RecordList?> = friendsInRoom
    fun getBanners(): LiveData<List<CpMessageBody>?> = banners
    fun getFamilyRanks(): LiveData<List<FamilyInfo>> = familyRanks
    fun getRanks(): LiveData<List<RankInfo>> = ranks

    // Inline and reified, so each call's callback keeps its answer type for the response parser.
    private inline fun <reified T> load(params: Any, target: androidx.lifecycle.MutableLiveData<T>) {
        HttpClient2.request(params, object : HttpCallback<ApiResponse<T>>() {
            override fun onSuccess(code: Int, result: ApiResponse<T>?, requestId: Int, tag: Any?) {
                result?.data?.let { target.value = it }
            }
        })
    }

    fun loadTabs() {
        HttpClient2.request(RoomApi.getTabConfigV1(), object : HttpCallback<ApiResponse<SquareTabs>>() {
            override fun onSuccess(code: Int, result: ApiResponse<SquareTabs>?, requestId: Int, tag: Any?) {
                result?.data?.tabs?.let { tabList.value = it }
            }
        })
    }

    /** The friends now in rooms, from start (the square asks for the first page, 0). */
    fun loadFriendsInRoom(start: Int) = load(RoomApi.friendsPage(start), friendsInRoom)

    fun loadBanners() = load(ApiParams.buildParams("getBannerList"), banners)

    /** The rotating rank banner, asked for each time the page is shown. */
    fun onPageShown() = load(RoomApi.getTop3RankData(), ranks)

    /** The top families, asked for outside restricted mode only. */
    fun requestExtraData() = load(ApiParams.buildParams("getTop3FamilyRank"), familyRanks)
}
