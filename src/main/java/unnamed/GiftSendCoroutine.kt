/*
 * Sends a gift request for a room and turns the reply into follow-up work on the main thread. run
 * builds request parameters from the constructor values, awaits a scoped internal request and
 * branches on the ApiResult type. An error object with a positive code goes to
 * SendGiftResultCoroutine and ends processing. Otherwise a data object may start SendGiftTask and
 * post a text message to the room. Each follow-up is launched on the room's scope, so run does not
 * wait for it, and any exception is logged, not thrown.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/*
 * Coroutine for sending a gift in a room
 */
class GiftSendCoroutine(
    private val room: ChatRoomManager,
    private val message: String,
    private val giftId: Int,
    private val giftNum: Int,
    private val giftType: Int,
    private val receiverId: Int,
    private val senderId: Int,
    private val count: Int,
    private val extras: Map<String?, Any?>?,
    private val flag: Int,
) {

    suspend fun run() {
        try {
            // Both extras values are passed as strings, or as null when extras is null or has no
            // such key.
            val params = RequestParams2.buildRoomJoinParams(
                room.getRoomId(),
                message,
                giftId,
                giftNum,
                giftType,
                receiverId,
                senderId,
                count,
                extras?.get(iguanaStr("FxMKWTEp="))?.toString(),
                extras?.get(iguanaStr("FxMKWTsRFUcd="))?.toString(),
                flag,
            )

            val service = SignedApiClient.instance

            // A result that is not an ApiResult makes this cast throw, and the catch below logs
            // it.
            val response =
                CoroutineScopes.runScoped(InternalClassCoroutine(true, params)) as ApiResult<*>

            when (response) {
                is ApiResult.ApiSuccess<*> -> {
                    val json: JSONObject =
                        JSONObject(response.value() as String)

                    // A positive code in the error object is shown to the user and ends the send
                    json.optJSONObject(iguanaStr("AQQYXgYeEkstBw0SFR5d="))
                        ?.takeIf { it.optInt(iguanaStr("EA4PSw==="), 0) > 0 }
                        ?.let { errorInfo ->
                            room.getScope().launch(Dispatchers.Main) { SendGiftResultCoroutine(errorInfo).run() }
                            // let is inline, so this return leaves run itself, and the data object
                            // is never read once an error has been shown.
                            return
                        }

                    json.optJSONObject(iguanaStr("AQQYXgYeEkstEBgHAA==="))?.let { data ->
                        if (
                            data.optInt(iguanaStr("FAgNWjwABU8GEQ===")) > 0 ||
                            data.optInt(iguanaStr("FBMEWxk5BQ===")) > 0
                        ) {
                            room.getScope().launch(Dispatchers.Main) { SendGiftTask().run() }
                        }

                        // optString yields an empty string for a missing key, and the blank check
                        // then skips the message.
                        val sendGiftMsg = data.optString(iguanaStr("AAQFSi4ZB1o/Bx4=="))

                        if (!sendGiftMsg.isBlank()) {
                            room.sendTextMessage(0, sendGiftMsg, "10600", null)
                            room.getScope().launch(Dispatchers.Main) { SendGiftMessageTask(room, sendGiftMsg).run() }
                        }
                    }
                }

                is ApiResult.ApiError -> {
                    room.getScope().launch(Dispatchers.Main) { SendGiftResultHandler(response).run() }
                }

                else -> Unit
            }

        } catch (e: Exception) {
            Logger2.logError(
                ChatRoomManager.tag,
                iguanaStr("AAQFSi4ZB1o=="),
                e,
            )
        }
    }
}
