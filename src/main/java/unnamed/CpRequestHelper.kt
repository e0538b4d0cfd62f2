package unnamed

/**
 * The CP requests of the chat screen, each one request to the app's server on the path of its
 * name; each callback gets the answer's data, or null when the request failed.
 */
class CpRequestHelper {

    /** Answers a CP apply from targetUserId: 1 agrees, 3 refuses. */
    fun replyCpApply(targetUserId: Int, reply: Int, callback: (ParcelItem?) -> Any?) {
        val params = ApiParams.buildParams("replyCpApply")
        params["uid"] = targetUserId
        params["reply"] = reply
        HttpClient2.post(params, object : ResponseConverter<ApiResponse<ParcelItem>>() {
            override fun onSuccess(code: Int, response: ApiResponse<ParcelItem>?, requestId: Int, tag: Any?) {
                callback(response?.data)
            }

            override fun onError(code: Int, message: String?, requestId: Int, tag: Any?) {
                callback(null)
            }
        })
    }

    /** Checks in for today; the callback gets the answer's code and its result. */
    fun checkIn(callback: (Int, CheckInResult?) -> Any?) {
        HttpClient2.post(ApiParams.buildParams("cpCheckIn"), object : ResponseConverter<ApiResponse<CheckInResult>>() {
            override fun onSuccess(code: Int, response: ApiResponse<CheckInResult>?, requestId: Int, tag: Any?) {
                callback(code, response?.data)
            }

            override fun onError(code: Int, message: String?, requestId: Int, tag: Any?) {
                callback(code, null)
            }
        })
    }

    /** The state of the CP message requestId (applied, accepted, refused ...). */
    fun queryMessageStatus(requestId: Int, callback: (SourceInfo?) -> Any?) {
        val params = ApiParams.buildParams("cpMessageStatus")
        params["id"] = requestId
        HttpClient2.post(params, object : ResponseConverter<ApiResponse<SourceInfo>>() {
            override fun onSuccess(code: Int, response: ApiResponse<SourceInfo>?, requestId: Int, tag: Any?) {
                callback(response?.data)
            }

            override fun onError(code: Int, message: String?, requestId: Int, tag: Any?) {
                callback(null)
            }
        })
    }

    /** Whether check-in is open (first value 1) and the days until the memorial day (second value). */
    fun fetchCpInfo(callback: (BackoffState?) -> Any?) {
        HttpClient2.post(ApiParams.buildParams("cpInfo"), object : ResponseConverter<ApiResponse<BackoffState>>() {
            override fun onSuccess(code: Int, response: ApiResponse<BackoffState>?, requestId: Int, tag: Any?) {
                callback(response?.data)
            }

            override fun onError(code: Int, message: String?, requestId: Int, tag: Any?) {
                callback(null)
            }
        })
    }
}
