package unnamed

import org.json.JSONObject

/*
 * Coroutine that shows the error returned for a gift send
 */
class SendGiftResultCoroutine(
    private val json: JSONObject?,
) {

    suspend fun run() {
        val dispatcher: EventDispatcher2 =
            EventDispatcher2.getInstance()

        // A null json reports code -1 and a null message. A missing code field gives 0.
        dispatcher.notifyError(
            json?.optInt(iguanaStr("EA4PSw==="), 0) ?: -1,

            json?.optString(iguanaStr("FhMZQRs=="), ""),

            false,
        )
    }
}
