/*
 * Serves a ListPageView and fills resultData from two HTTP calls: requestItems posts a pair of the
 * requested range and the returned count, and applyDissolve puts a pair of the type and the
 * returned value. Both key their pairs by an Int, so observers get both calls' results on one
 * stream. scheduleDelay adds two fixed delays to a base value and logs the total.
 */
package unnamed

import android.util.Log

import selsavex.SelsaVex

class ChannelViewModel : BaseViewModel<ListPageView>() {

    val resultData = mg2<MapPair<Int, Int>>()
    private var baseDelay = 300L
    private var extraDelay = 400L

    fun logDelay(totalDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", totalDelay))
    }

    /**
     * The parameter shadows the field: 1000 plus the fields' 300 and 400 gives 1700, which is
     * logged and returned.
     */
    fun scheduleDelay(baseDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val totalDelay = baseDelay + this.baseDelay + this.extraDelay
        logDelay(totalDelay)
        return totalDelay
    }

    fun requestItems(roomId: Int, range: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Progress is dismissed before the request is sent, not when its reply arrives.
        this.view.dismissProgress()

        val reportParams = ReportParams2.buildRangeParams(roomId, range)
        HttpClient2.request(
            reportParams,
            object : ResponseConverter<ApiResponse<ParcelItem>>() {
                override fun onSuccess(code: Int, result: ApiResponse<ParcelItem>?, requestId: Int, tag: Any?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    // Views are cleared on every reply, even when nothing is posted.
                    this@ChannelViewModel.view.clearViews()
                    if (result == null) return
                    val parcel = result.data ?: return
                    resultData.postValue(MapPair.of(range, parcel.count))
                    // Only an active parcel triggers sendDisconnectCp with the room, count and
                    // range.
                    if (parcel.isActive()) {
                        ChatManager.getInstance().sendDisconnectCp(roomId, parcel.count, range)
                    }
                }

                override fun onFailure(code: Int, message: String?, requestId: Int, tag: Any?) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    this@ChannelViewModel.view.clearViews()
                }
            }
        )
    }

    /**
     * Asks to dissolve the CP bond with targetUserId (type 0: at once, 2: by application). The
     * answer's data (0: the balance is too low, 1: done) comes to resultData paired with the type.
     */
    fun applyDissolve(targetUserId: Int, type: Int) {
        val params = ApiParams.buildParams("applyDissolveCp")
        params["uid"] = targetUserId
        params["type"] = type
        HttpClient2.post(params, object : ResponseConverter<ApiResponse<Int>>() {
            override fun onSuccess(code: Int, response: ApiResponse<Int>?, requestId: Int, tag: Any?) {
                // A null response or null data puts nothing into resultData.
                val data = response?.data ?: return
                resultData.m(MapPair.of(type, data))
            }
        })
    }
}
