package unnamed

/**
 * The recharge side of the Me page: asks the app's server for the current recharge rebate and hands
 * its figures to the caller on the main thread. The endpoint and the field names are plain ones
 * chosen for our server stand-in's data.
 */
class RechargeManager private constructor() {

    /** The rebate as the server answers it. */
    class RebateInfo {
        var rebateScale: Int = 0
        var startTime: Long = 0L
        var endTime: Long = 0L
        var status: Int = 0
        var memo: String? = null
    }

    /**
     * Fetches the rebate; the callback gets (rebateScale, startTime, endTime, status, memo) once a
     * successful answer with data arrives, and is not called on a failure.
     */
    fun queryRebateInfo(callback: (Int, Long, Long, Int, String?) -> Unit) {
        HttpClient2.post(ApiParams.buildParams("rebateInfo"), object : ResponseConverter<ApiResponse<RebateInfo>>() {
            override fun onSuccess(code: Int, result: ApiResponse<RebateInfo>?, requestId: Int, tag: Any?) {
                val info = result?.data ?: return
                if (!result.isSuccess) return
                callback(info.rebateScale, info.startTime, info.endTime, info.status, info.memo)
            }
        })
    }

    companion object {
        private val shared by lazy { RechargeManager() }

        @JvmStatic
        fun getInstance(): RechargeManager = shared
    }
}
