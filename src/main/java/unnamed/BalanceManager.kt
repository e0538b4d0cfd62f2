package unnamed

import org.json.JSONException
import org.json.JSONObject
import selraren.greater.safely.Strategycentertadvappinfo

/** Asks the server for the signed-in user's coin balance; each answer also goes to [BalanceMonitor]. */
class BalanceManager private constructor() {

    /**
     * Fetches the balance; [callback] gets (answered, balance, diamonds, code, message): code is
     * the HTTP status, -1 when the answer could not be read, and the numbers are 0 then.
     */
    fun fetchBalance(callback: (Boolean, Long, Long, Int, String?) -> Unit) {
        val app = Strategycentertadvappinfo.getInstance()
        val params = HashMap<String, Any?>()
        params[StringResolver.decode("BggP=")] = app.getUserId()
        params[StringResolver.decode("Bw4ASwc==")] = app.getCachedToken()
        HttpClient2.request(AppConfig.xmlPath, "fetchBalance", HttpClient2.RequestMethod.POST, params,
            object : HttpClient2.ResponseCallback<String> {
                override fun onResult(code: Int, result: String?, requestId: Int, tag: Any?) {
                    var data: JSONObject? = null
                    if (code == 200 && result != null) {
                        try {
                            data = JsonResponseHelper.extractData(JSONObject(result))
                        } catch (e: JSONException) {
                            data = null
                        }
                    }
                    if (data == null) {
                        callback(false, 0L, 0L, if (code == 200) -1 else code, result)
                    } else {
                        val balance = data.optLong("balance")
                        val diamond = data.optLong("diamond")
                        BalanceMonitor.getInstance().notifyBalance(0, balance, diamond, code, data.optString("msg"))
                        callback(true, balance, diamond, code, data.optString("msg"))
                    }
                }

                override fun onFailure(code: Int, message: String?, requestId: Int, tag: Any?) {
                    callback(false, 0L, 0L, code, message)
                }
            })
    }

    /** Told the balance once it is answered, in the form BalanceMonitor hands it on. */
    fun interface Callback {
        fun onBalance(myMoney: Int, balance: Long, earned: Long, total: Int, totalUsdt: String?)
    }

    /** Fetches the balance and hands an answered one to [callback]; a failed fetch tells it nothing. */
    fun requestBalance(callback: Callback) {
        fetchBalance { answered, balance, diamond, code, message ->
            if (answered) callback.onBalance(0, balance, diamond, code, message)
        }
    }

    companion object {
        private val instance = BalanceManager()

        @JvmStatic
        fun getInstance(): BalanceManager = instance
    }
}
