package unnamed

import android.util.Log

/**
 * The app's reports: a failure (logged under its tag), the record of one finished request
 * (logged), and a share report, which goes to the app's server.
 */
object CacheManager2 {
    private const val TAG = "report"

    @JvmStatic
    fun reportError(tag: String, message: String) {
        Log.e(tag, message)
    }

    /** The record a request carried (its code, label, retries and duration); null when it had none. */
    @JvmStatic
    fun trackEvent(record: Any?) {
        if (record != null) {
            Log.i(TAG, record.toString())
        }
    }

    /** Reports one share: its source and kind, the channel type, the shared item and the channel name. */
    @JvmStatic
    fun postReport(source: Int, kind: Int, type: Int, id: Int, channel: String?, state: Int) {
        val params = ApiParams.buildParams("postReport")
        params["source"] = source
        params["kind"] = kind
        params["type"] = type
        params["id"] = id
        params["channel"] = channel ?: ""
        params["state"] = state
        HttpClient2.post(params, null)
    }
}
