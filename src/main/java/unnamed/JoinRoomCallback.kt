/*
 * Handles the outcome of joining a chat room. On success, or on error code 10013, it marks the
 * room as joining, resets the session and, inside the room's scope, waits until the room is ready
 * before notifying the scene. Any other error clears the announcement and sends command 502
 * instead. Both callbacks then fill the constructor's JSON with elapsed times, the scene and user
 * ids and a nested billing object, and upload it as a log. The scope check comes before
 * resetSession: an inactive scope releases the room and returns, so no session reset, notices or
 * log follow.
 */
package unnamed

import android.os.SystemClock
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.isActive
import selraren.greater.safely.MainApplication
import org.json.JSONObject
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * startTime and requestStart are elapsedRealtime stamps that each upload subtracts from the
 * current time, so they must come from that same clock.
 */
class JoinRoomCallback(
    private val chatRoom: ChatRoomManager,
    private val json: JSONObject,
    private val startTime: Long,
    private val sceneId: Int,
    private val requestStart: Long
) : V2TIMCallback {

    override fun onSuccess() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Logger2.log(
            ChatRoomManager.tag,
            StringDecoder.decodeFormat("GQ4CQC4CDlsCVBYdMh5NChUSXVIdFDQTBFsZOSUUGxMMEg8KcUpBRx8==", chatRoom.getUserId())
        )
        chatRoom.setJoining(true)
        // When the room's scope is no longer active, the room is released and onSuccess returns
        // before the log upload.
        if (!chatRoom.getScope().isActive) {
            chatRoom.release()
            return
        }

        ChatRoomManager.resetSession(chatRoom)

        // The notices run only after awaitRoomReady completes, and a null or blank welcome or
        // announcement shows nothing.
        chatRoom.runInScope {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ChatRoomManager.awaitRoomReady(chatRoom)
            EventDispatcher2.getInstance().notifyScene(sceneId, JSONObject())
            val welcome = chatRoom.getRoomModel().getDetail().getWelcome()
            if (welcome != null && !welcome.isBlank()) {
                EventDispatcher2.getInstance()
                    .showNotice(chatRoom.getRoomModel().getDetail().getWelcome())
            }
            val announcement = chatRoom.getRoomModel().getDetail().getAnnouncement()
            if (announcement != null && !announcement.isBlank()) {
                // The announcement is prefixed with the localized label, so label "Notice" and
                // text "Hi" give "Notice:Hi".
                val message = StringFormatter.format(
                    "%1\$s:%2\$s",
                    ResourceUtils.getString(R.string.iguana_room_announcement),
                    chatRoom.getRoomModel().getDetail().getAnnouncement()
                )
                EventDispatcher2.getInstance()
                    .showNotice(message)
            }
        }
        // An Exception while building or uploading the log is only logged here and does not
        // propagate out of the SDK callback.
        try {
            val billing = JSONObject()
            json.put(StringDecoder.decode("GQ4CQCAd="), billing)
            // Two durations are stored: the outer one since startTime and the billing one since
            // requestStart, so starts 5000 and 5800 at now 6200 give 1200 and 400.
            json.put(StringDecoder.decode("BwgGSxo=="), SystemClock.elapsedRealtime().minus(startTime))
            json.put(StringDecoder.decode("GQ4CQDoFAk0XBwo=="), true)
            json.put(StringDecoder.decode("AQgP="), sceneId)
            json.put(StringDecoder.decode("BggP="), MainApplication.getInstance().getUserId())
            billing.put(StringDecoder.decode("BwgGSxo=="), SystemClock.elapsedRealtime().minus(requestStart))
            billing.put(StringDecoder.decode("BwgGSwYFFQ==="), false)
            // On success the billing entry records code 0 and a false flag.
            billing.put(StringDecoder.decode("FhMZQRszDkoX="), 0)
            AnalyticsReporter.uploadLog(StringDecoder.decode("AAUAcQUfBkccKwsWEQRcHQ==="), json.toString())
        } catch (e: Exception) {
            Logger2.logError(ChatRoomManager.tag, e)
        }
    }

    override fun onError(code: Int, desc: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Logger2.log(
            ChatRoomManager.tag,
            StringDecoder.decodeFormat(
                "GQ4CQC4CDlsCVBYdJBlcBgJBRx8zCxwUG2ctSghJBxUXEj5IH09BQU0dEBxJCAxbCB4AcVFGX0FNS0MaF1tHFQEYHQA0DVpWUg===",
                chatRoom.getUserId(), code, desc
            )
        )
        // Code 10013 repeats the success path's scope check, session reset, readiness wait and
        // scene notification, but shows no welcome or announcement notices.
        if (code == 10013) {
            chatRoom.setJoining(true)
            if (!chatRoom.getScope().isActive) {
                chatRoom.release()
                return
            }
            ChatRoomManager.resetSession(chatRoom)
            chatRoom.runInScope {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                ChatRoomManager.awaitRoomReady(chatRoom)
                EventDispatcher2.getInstance().notifyScene(sceneId, JSONObject())
            }
        } else {
            // Only code 6014 triggers a reconnect before the shared failure steps: clearing the
            // announcement, sending command 502 and reporting a tracking event.
            if (code == 6014) ChatManager.getInstance().reconnect()
            chatRoom.setAnnouncement("")
            chatRoom.runInScope {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                EventDispatcher2.getInstance().notifyCommand(sceneId, 502, "")
            }
            EventParams.TrackBuilder(StringDecoder.decode("EhEbcQweFUsAJhYcDDRICBkN="))
                .build().report()
        }
        try {
            val billing = JSONObject()
            json.put(StringDecoder.decode("GQ4CQCAd="), billing)
            json.put(StringDecoder.decode("BwgGSxo=="), SystemClock.elapsedRealtime().minus(startTime))
            // Unlike onSuccess, the joined flag comes from chatRoom.isJoined(), and the billing
            // entry also carries the SDK's code and desc.
            json.put(StringDecoder.decode("GQ4CQDoFAk0XBwo=="), chatRoom.isJoined())
            json.put(StringDecoder.decode("AQgP="), sceneId)
            json.put(StringDecoder.decode("BggP="), MainApplication.getInstance().getUserId())
            billing.put(StringDecoder.decode("BwgGSxo=="), SystemClock.elapsedRealtime().minus(requestStart))
            billing.put(StringDecoder.decode("BwgGSwYFFQ==="), false)
            billing.put(StringDecoder.decode("FhMZQRszDkoX="), code)
            billing.put(StringDecoder.decode("FhMZQRs9Ekk=="), desc)
            AnalyticsReporter.uploadLog(StringDecoder.decode("AAUAcQUfBkccKwsWEQRcHQ==="), json.toString())
        } catch (e: Exception) {
            Logger2.logError(ChatRoomManager.tag, e)
        }
    }
}
