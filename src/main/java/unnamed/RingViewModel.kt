/*
 * Loads and holds the data for one ring screen: paged items for the current ringId, the ring's
 * profile, its list of rings, global ring info and the selected rule. Each load sends a request
 * through HttpClient2, and its callback stores the result in one of the holder fields that the
 * getters expose. setRingId must run before loadPage, loadRing or loadRingList, because they read
 * ringId, which starts at 0. loadStatus and saveStatus receive plain codes: 0 when a request
 * starts, 1 on success and 2 on failure. The exception is saveRule without a selected rule, which
 * sets 1 directly.
 */
package unnamed

import android.util.Log
import selsavex.SelsaVex

class RingViewModel : PagedListLoader<ParcelableItem2>() {

    private val detailLive = mg2<RingDetail>()
    private val ringListLive = mg2<List<RingInfo>>()
    private val ringLive = mg2<ProfileData>()
    private val ringInfoLive = mg2<RingInfo>()
    private val ringsLive = mg2<RingsInfo>()
    private val ruleLive = mg2<Any>()
    private val loadStatus = StatusLiveEvent<Int>()
    private val saveStatus = StatusLiveEvent<Int>()

    /**
     * Read by every request builder that needs the ring. It stays 0 until setRingId runs.
     */
    private var ringId: Int = 0
    /**
     * Null means no rule is chosen, and saveRule then sends nothing.
     */
    private var selectedRule: TimedRecordList.TimedRecord? = null
    /**
     * Zero-based index of the first ring with isGlobal == 1 in the last parsed ring list, or
     * whatever setCurrentPage last stored.
     */
    private var currentPage: Int = 0

    /**
     * Both bases are used only by accumulateDelay.
     */
    private val accumulateDelayBase = 300L
    private val delayBase = 400L

    override fun loadPage(isRefresh: Boolean, page: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The page number goes into the params and also to sendPaged directly. The same isRefresh
        // and page are passed back unchanged to appendItems or notifyError.
        HttpClient2.sendPaged(
            ReportParams2.buildIndexedParams(ringId, page),
            page,
            object : ResponseConverter<ApiResponse<ItemPage>>() {
                override fun onSuccess(
                    statusCode: Int,
                    data: ApiResponse<ItemPage>?,
                    callbackId: Int,
                    dismissBody: Any?,
                ) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Items may be null when the reply or its data is missing, and appendItems
                    // receives that null.
                    appendItems(isRefresh, page, data?.data?.items)
                }

                override fun onFailure(
                    statusCode: Int,
                    error: String,
                    callbackId: Int,
                    dismissBody: Any?,
                ) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    notifyError(isRefresh, page, statusCode, error)
                }
            })

    }

    fun loadRing() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        HttpClient2.send(ReportParams2.buildCountParams(ringId), object : ResponseConverter<ApiResponse<ProfileData>>() {
            override fun onSuccess(
                statusCode: Int,
                data: ApiResponse<ProfileData>?,
                volleyErrorCode: Int,
                response: Any?,
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // A reply without data leaves ringLive untouched.
                data?.data?.let { ringLive.m(it) }
            }

            override fun onFailure(
                statusCode: Int,
                error: String,
                volleyErrorCode: Int,
                response: Any?,
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            }
        })
    }

    fun loadRingList() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        HttpClient2.send(ReportParams2.buildPageParams(ringId), object : ResponseConverter<ApiResponse<RingListData>>() {
            override fun onSuccess(
                statusCode: Int,
                data: ApiResponse<RingListData>?,
                volleyErrorCode: Int,
                response: Any?,
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // If ringListLive already holds a list object, that object is cleared and
                // refilled, so anything keeping that reference sees the new rings. Otherwise a new
                // ArrayList is used.
                data?.data?.rings?.let {
                    val list = ringListLive.e() as MutableList<RingInfo>? ?: ArrayList()
                    list.clear()
                    list.addAll(it)
                    ringListLive.m(list)
                }
            }

            // 记录第一个 status == 1 的位置；没有时不记录
            override fun parse(response: HttpResponse?): ApiResponse<RingListData> {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val res = super.parse(response)
                res?.data?.rings?.let { rings ->
                    var index = 0
                    // The test is on isGlobal, and firstOrNull stops at the first match, so later
                    // global rings do not overwrite the page. For isGlobal values 0, 0, 1, 1 the
                    // page becomes 2. With no match, or no rings, currentPage keeps its old value.
                    rings.firstOrNull { ring ->
                        val selected = ring.isGlobal == 1
                        if (selected) {
                            setCurrentPage(index)
                        }
                        // Incremented after the test, so the index given to setCurrentPage is the
                        // ring's zero-based position.
                        index++
                        selected
                    }
                }
                return res
            }

            override fun onFailure(
                statusCode: Int,
                error: String,
                volleyErrorCode: Int,
                response: Any?,
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            }
        })
    }

    fun loadRingsInfo() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        HttpClient2.sendDirect(ReportParams2.buildEmptyParams(), object : ResponseConverter<ApiResponse<RingsInfo>>() {
            override fun onSuccess(
                statusCode: Int,
                data: ApiResponse<RingsInfo>?,
                volleyErrorCode: Int,
                response: Any?,
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Unlike loadRing, this passes a missing payload on as null.
                ringsLive.m(data?.data)
            }

            override fun onFailure(
                statusCode: Int,
                error: String,
                volleyErrorCode: Int,
                response: Any?,
            ) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Failure here is reported on saveStatus, not loadStatus, with code 2.
                saveStatus.k(2)
            }
        })
    }

    fun selectRing(ringInfo: RingInfo) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Code 0 marks the request as started. If the server answers but isActive() is false, the
        // code stays 0.
        loadStatus.k(0)
        // The ring id is converted with toInt before it goes into the params.
        HttpClient2.send(
            ReportParams2.buildStatusParams(ringInfo.id.toInt()),
            object : ResponseConverter<ApiResponse<ParcelableStatus>>() {
                override fun onSuccess(
                    statusCode: Int,
                    data: ApiResponse<ParcelableStatus>?,
                    volleyErrorCode: Int,
                    response: Any?,
                ) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    if (data?.data?.isActive() == true) {
                        loadStatus.k(1)
                        // Changes the avatar on the profile object already held, if there is one.
                        // The selected ring then goes to ringInfoLive, and the ring list is
                        // reloaded so its global index is worked out again.
                        ringLive.e()?.avatar = ringInfo
                        ringInfoLive.m(ringInfo)
                        loadRingList()
                    }
                }

                override fun onFailure(
                    statusCode: Int,
                    error: String,
                    volleyErrorCode: Int,
                    response: Any?,
                ) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    loadStatus.k(2)
                }
            })
    }

    fun saveRule() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val rule = selectedRule
        if (rule != null) {
            // Code 0 is set before the request, and 1 or 2 follows from the callbacks.
            saveStatus.m(0)
            HttpClient2.send(
                ReportParams2.buildModeParams(rule.countA),
                object : ResponseConverter<ApiResponse<ParcelableStatus>>() {
                    override fun onSuccess(
                        statusCode: Int,
                        data: ApiResponse<ParcelableStatus>?,
                        volleyErrorCode: Int,
                        response: Any?,
                    ) {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        // On success the held profile's title takes the rule's labelA, so
                        // currentRuleText returns that label afterwards.
                        ringLive.e()?.title = rule.labelA
                        saveStatus.k(1)
                    }

                    override fun onFailure(
                        statusCode: Int,
                        error: String,
                        volleyErrorCode: Int,
                        response: Any?,
                    ) {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        saveStatus.k(2)
                    }
                })
        } else {
            // Without a selected rule, no request is sent and code 1 is set at once.
            saveStatus.m(1)
        }
    }

    fun setSelectedRule(rule: TimedRecordList.TimedRecord?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedRule = rule
        if (rule == null) {
            // Clearing the rule falls back to the ring's current title, so ruleLive may receive
            // null when that title is empty or missing.
            ruleLive.m(currentRuleText())
        } else {
            ruleLive.m(rule.labelA)
        }
    }

    fun currentRuleText(): Any? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // ifEmpty turns an empty title into null, and a missing profile or title also gives null.
        return ringLive.e()?.title?.ifEmpty { null }
    }

    fun setCurrentPage(newPage: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        currentPage = newPage
    }

    fun setRingId(newRingId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ringId = newRingId
    }

    /**
     * Each getter returns the same holder instance on every call, so all observers of a field
     * share one object.
     */
    fun getRingDetailLive(): mg2<RingDetail> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return detailLive
    }

    fun getRingListLive(): mg2<List<RingInfo>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ringListLive
    }

    fun getRingLive(): mg2<ProfileData> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ringLive
    }

    fun getRingInfoLive(): mg2<RingInfo> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ringInfoLive
    }

    fun getRingsLive(): mg2<RingsInfo> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ringsLive
    }

    fun getRuleLive(): mg2<Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return ruleLive
    }

    fun getLoadStatus(): StatusLiveEvent<Int> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return loadStatus
    }

    fun getSaveStatus(): StatusLiveEvent<Int> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return saveStatus
    }

    fun getCurrentPage(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return currentPage
    }

    fun accumulateDelay(total: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With total 50, 400 + 300 + 50 = 750, which is logged and returned.
        val result = delayBase + accumulateDelayBase + total
        logDelay(result)
        return result
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

}
