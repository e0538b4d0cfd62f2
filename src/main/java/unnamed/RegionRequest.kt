package unnamed

import org.json.JSONObject
import selraren.greater.safely.Strategycentertadvappinfo

/** Asks the server for the region list ([RegionInfo]). */
class RegionRequest {
    /** Calls [onSuccess] with the answer, or [onFailure] when there is none or it cannot be read. */
    fun fetch(onSuccess: (RegionInfo) -> Unit, onFailure: () -> Unit) {
        val app = Strategycentertadvappinfo.getInstance()
        val params = HashMap<String, Any?>()
        params[StringResolver.decode("BggP=")] = app.getUserId()
        params[StringResolver.decode("Bw4ASwc==")] = app.getCachedToken()
        HttpClient2.request(AppConfig.xmlPath, "getRegion", HttpClient2.RequestMethod.POST, params,
            object : HttpClient2.ResponseCallback<String> {
                override fun onResult(code: Int, result: String?, requestId: Int, tag: Any?) {
                    val info = try {
                        if (code == 200 && result != null) {
                            GsonUtils.fromJson(JsonResponseHelper.extractData(JSONObject(result)).toString(), RegionInfo::class.java)
                        } else null
                    } catch (e: Exception) {
                        null
                    }
                    if (info != null) onSuccess(info) else onFailure()
                }

                override fun onFailure(code: Int, message: String?, requestId: Int, tag: Any?) {
                    onFailure()
                }
            })
    }
}
