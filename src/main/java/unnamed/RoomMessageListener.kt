/*
 * Receives new messages from the IM SDK, walks the chain of custom elements in each one, and
 * routes each element that passes its filters to a handler chosen by the integer type in its JSON
 * description. Each arriving message launches its own coroutine on a single-slot IO dispatcher.
 * Inside it, an element is filtered by group membership, sender and isGroupMessageType. For types
 * 10000 and above, the extension is then read for a send time that drives a latency report and the
 * shouldProcess catch-up check. Subclasses supply the room through Client, the filters and the
 * per-type handlers, while the companion holds the latency threshold shared by all instances.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import selraren.greater.safely.UserSession
import org.json.JSONObject
import unnamed.ChatManager.LOG_TAG

/**
 * Subclasses provide the room, the version and catch-up rules, and one handler per routed type.
 * onRecvNewMessage calls all of them from a coroutine on the IO pool, so every handler runs off
 * the main thread.
 */
abstract class RoomMessageListener : V2TIMAdvancedMsgListener() {

    /**
     * Held per instance: at most one coroutine of this listener runs at a time. A coroutine that
     * suspends, as in fetchMicListForward or fetchMicListReverse, frees the slot, so a later
     * message can be handled before an earlier one finishes.
     */
    private val messageDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Returns at once and reports nothing back to the SDK; all parsing, filtering and routing
     * happen in the launched coroutine.
     */
    override fun onRecvNewMessage(message: V2TIMMessage) {
        // Each message gets its own coroutine on a one-at-a-time view of the IO pool, so messages
        // start in the order they arrive.
        CoroutineScope(messageDispatcher).launch {
            // Any exception that escapes the element loop, such as a JSONException from a
            // malformed description or data string, ends the whole coroutine and is logged by the
            // catch at the bottom, so the remaining elements of the same message are never read.
            try {
                // If the message has no custom element, this is null, the let below is skipped,
                // and the loop breaks on its first pass without routing anything.
                var elem: V2TIMCustomElem? = message.customElem

                // Walks nextElem one element at a time; the walk stops at the first next element
                // that is not a V2TIMCustomElem, so custom elements after it are not read.
                while (true) {
                    // Throws CancellationException if this coroutine's job was cancelled, stopping
                    // between elements; the catch at the bottom receives it like any other
                    // Exception.
                    ensureActive()
                    // Inside this let, return@let skips only the current element and moves on to
                    // the next, whereas every return@launch drops the current element and all
                    // remaining ones in the message.
                    elem?.let { current ->
                        val info = JSONObject(current.description);
                        // The type falls back to -1 when the key is absent; -1 matches no case
                        // below, so such an element ends in the else branch unless an earlier
                        // check drops it.
                        val dataType = info.optInt(StringDecoder.decode("BxgbSw==="), -1);

                        // ✅ 判断是否是当前正在播放的直播群
                        var fromCurrentRoom = ChatManager.getInstance().isCurrentGroup(message.groupID);

                        // Elements from other groups pass two gates. The ignored sender passes
                        // only when the payload's id field equals getClient().getUserId(), and its
                        // group membership is never checked. Any other sender passes only when
                        // getClient().isGroupJoined reports the group as joined.
                        if (!fromCurrentRoom) {
                            val ingoreuid  = ChatManager.ignoredSenderId;
                            if (ingoreuid == message.getSender()){
                                if (getClient().getUserId() != info.optInt(StringDecoder.decode("AQgP="))){
                                    return@launch;
                                }
                            }else if(!getClient().isGroupJoined(message.groupID ?: "")) {

                                // 非连接中的群，不处理消息
                                return@launch;
                            }

                        }

                        // Only elements from the current room are checked against
                        // isGroupMessageType; a match is dropped here, while elements admitted
                        // from other groups reach the router without this check.
                        if (fromCurrentRoom && ChatManager.getInstance().isGroupMessageType(dataType)){
                            return@launch;
                        }

                        // 解析extension发送时间
                        var sendTime = 0L
                        // Only types 10000 and above carry a send time; types 0 to 7 and the -1
                        // fallback keep sendTime 0 and so skip both the latency report and the
                        // catch-up check below.
                        if (dataType >= 10000) {
                            val extJson: JSONObject? = try {
                                // The extension bytes are decoded to text and parsed as JSON.
                                // Missing bytes, or text that is not a JSON object, throw; the
                                // catch turns that into null, and sendTime stays 0.
                                String(current.extension)?.let { extStr -> JSONObject(extStr) }
                            } catch (e: Exception) {
                                null // 解析失败,忽略
                            }
                            if (extJson != null) {
                                // The latency report sits in its own inner try, so a failure while
                                // building or uploading it is logged and sendTime is still read
                                // afterwards.
                                try {
                                    // 延迟超过上限时上报
                                    try {
                                        // If the key is absent, optLong returns 0 and no latency
                                        // is reported.
                                        val msgTime = extJson.optLong(StringDecoder.decode("PhIMegAdBH0GFRQD="))
                                        val currentTime = System.currentTimeMillis();
                                        // Example with the default 10000 ms threshold: msgTime
                                        // 1000 and currentTime 12500 give a latency of 11500,
                                        // which is reported, while currentTime 9000 gives 8000 and
                                        // nothing is sent. A msgTime ahead of the local clock
                                        // gives a negative latency and is never reported.
                                        val latency = currentTime - msgTime
                                        if (msgTime > 0 && latency > getMaxLatencyMillis()) {
                                            // One JSON object carries the type, both user ids read
                                            // here, the two timestamps and the latency, and it is
                                            // uploaded as a single string.
                                            val logJson = JSONObject()
                                            logJson.put(StringDecoder.decode("BxgbSw==="), dataType)
                                            logJson.put(StringDecoder.decode("AQgP="), getClient().getUserId())
                                            logJson.put(StringDecoder.decode("BggP="), UserSession.getInstance().getUserId())
                                            logJson.put(StringDecoder.decode("PhIMegAdBH0GFRQD="), msgTime)
                                            logJson.put(StringDecoder.decode("MA0CSwcENUcfESoHAAZe="), currentTime)
                                            logJson.put(StringDecoder.decode("BwgGSxo=="), latency)
                                            AnalyticsReporter.uploadLog(StringDecoder.decode("Ggw0WgAdBHEdAQ0=="), logJson.toString())
                                        }
                                    } catch (e: Exception) {
                                        // Only the report is lost here; routing of the element
                                        // goes on.
                                        Logger2.logError(LOG_TAG, StringDecoder.decode("PhIMegAdBH0GFRQD="), e)
                                    }
                                    // sendTime is read from a different key than msgTime, so one
                                    // can be set while the other is 0. Only sendTime feeds
                                    // shouldProcess and the handlers, and optLong gives 0 when its
                                    // key is missing.
                                    sendTime = extJson.optLong(StringDecoder.decode("IAQa="))

                                } catch (_: Exception) {
                                    // 解析失败,跳过
                                }
                            }
                        }

                        // 追帧逻辑 (sendTime > 0时才进行)
                        if (sendTime > 0 && !shouldProcess(dataType, sendTime)) {
                            // When sendTime is 0, shouldProcess is not consulted at this point, so
                            // elements without a send time go straight to the router.
                            return@let // 跳过该消息
                        }

                        // ✅ 路由消息到对应的处理逻辑
                        val data = String(current.data)
                        // Types route to one of three kinds of target: an abstract handler, an
                        // EventDispatcher2 notification with a freshly parsed JSONObject, or work
                        // done inline on the client. In the cases that parse data, a string that
                        // is not valid JSON throws and ends the coroutine.
                        when (dataType) {
                            // Types 0, 1 and 3 to 7 share handleRoomMsg, which receives dataType
                            // so it can tell them apart.
                            0, 1, 3, 4, 5, 6, 7 -> {
                                // Every case first writes a debug line that StringDecoder.format
                                // builds from an encoded template and the values listed after it.
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8+XQwCNUsKAFkHGBtLVBkGWxMaGCxCWghYXEFKEwAYTggMWwgeAHFRRl9B=", dataType, data))
                                handleRoomMsg(dataType, data)
                            }

                            // Type 2 is below 10000, so the sendTime in its log line is always 0.
                            2 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("AwAZXQw2AE0XVA0KEQ4TABcUTxwVJlBQTR9FAwRfTx0eBgAFTzZTUwhAWFkXAB9PVBkGWxMaGCxCWAha=", dataType, sendTime, data))
                                handleGiftForward(data)
                            }

                            // These five types share one notifyResult call, which receives
                            // dataType so it can tell them apart.
                            11800,
                            11801,
                            11802,
                            11803,
                            15002 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8/QRkyAEAcEQtTFRJeDE0ISQcVFxI+SB9PQU1dFwVEGgYeTwcRPg1AUktfQQ9PHRFcRxUBGB0ANA1aVlI==", dataType, sendTime, data))
                                // The data is parsed into a JSONObject before the call, so
                                // malformed data never reaches the dispatcher.
                                EventDispatcher2.getInstance().notifyResult(JSONObject(data), dataType)
                            }

                            10300 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8qQAoYDlw/HRo/CBhaSQQYXhdJEBQUCkAIL0IfVEVVAAQaEwAXFE8cFSZQU00cRVAFTwYVRBoGHk8HET4NQVJK=", dataType, sendTime, data))
                                // shouldProcess is asked again here. When sendTime was 0, the
                                // earlier check was skipped, so this call alone decides, with a
                                // msgTime of 0.
                                if (shouldProcess(dataType, sendTime)) {
                                    // A suspend call: the coroutine waits here, and while it is
                                    // suspended the single slot can run the next message's
                                    // coroutine.
                                    fetchMicListForward(dataType, sendTime, data)
                                }
                            }
                            10400 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8qXhkcGHodORAQLx5DSQQYXhdJEBQUCkAIL0IfVEVVAAQaEwAXFE8cFSZQU00cRVAFTwYVRBoGHk8HET4NQVJK=", dataType, sendTime, data))
                                val json = JSONObject(data)
                                // optInt passes 0 on when the key is missing.
                                EventDispatcher2.getInstance().notifyLevel(json.optInt(StringDecoder.decode("AQQaYBwd=")))
                            }
                            10401 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8qXhkcGHodORAQTUtaEAAEExsTDBIPCnFKQUcfXgccAlwCSRwRD08tV0tVU0cODREVT08dHgYABU82U1IIQQ===", dataType, sendTime, data))
                                dispatchPanelData(data)
                            }
                            10403 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8iQB8ZFUs4GxAdLAJNRVAVVwIRRBoGHk8HET4NQ1JIXxIOX1QZBlsTGhgsQlkIW1xBShMAGE4IDFsIHgBxUUdfQA===", dataType, sendTime, data))
                                dispatchMicInvite(data)
                            }
                            10405 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8mRwo8CF0GWA0KEQ4TABcUTxwVJlBQTR9FAwRfTx0eBgAFTzZTUwhAWFkXAB9PVBkGWxMaGCxCWAha=", dataType, sendTime, data))
                                // Same second check as type 10300; with sendTime 0, this call is
                                // the only one made.
                                if (shouldProcess(dataType, sendTime)) {
                                    fetchMicListReverse(dataType, sendTime, data)
                                }
                            }
                            10500 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8+XQwCIkYTBhQ6Dw1BSQQYXhdJEBQUCkAIL0IfVEVVAAQaEwAXFE8cFSZQU00cRVAFTwYVRBoGHk8HET4NQVJK=", dataType, sendTime, data))
                                // sendTime is passed last here and is 0 when the extension carried
                                // none.
                                dispatchTaskEvent(dataType, data, sendTime)
                            }
                            10501 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8sXAYFEW0aFQseKAVIBlAVVwIRRBoGHk8HET4NQ1JIXxIOX1QZBlsTGhgsQlkIW1xBShMAGE4IDFsIHgBxUUdfQA===", dataType, sendTime, data))
                                // Same argument order as dispatchTaskEvent, with sendTime last.
                                dispatchTaskResult(dataType, data, sendTime)
                            }

                            10600 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA85QQYdJkcUAFkHGBtLVBkGWxMaGCxCWghYXBJLA0kQFBQKQAgvQhxURlVTBQpaCE0ISQcVFxI+SB1PQw===", dataType, sendTime, data))
                                handleTimedGift(data)
                            }
                            10700 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8gRwobNF0XBlkHGBtLVBkGWxMaGCxCWghYXBJLA0kQFBQKQAgvQhxURlVTBQpaCE0ISQcVFxI+SB1PQw===", dataType, sendTime, data))
                                dispatchSeatChange(data)
                            }
                            10800 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8+XQwCM0EeETobAAVJDFAVVwIRRBoGHk8HET4NQ1JIXxIOX1QZBlsTGhgsQlkIW1xBShMAGE4IDFsIHgBxUUdfQA===", dataType, sendTime, data))
                                // Here sendTime comes before data, unlike the task handlers above.
                                dispatchSeatEvent(dataType, sendTime, data)
                            }
                            10900 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8/RwQZD0kiPzAdBwQOHQkRS08dHgYABU82U1AIQ1gKFhBWRw4FAEATK1pBR1kCSRQAWhNJEBQUCkAIL0IdVEc==", dataType, sendTime, data))
                                // Same second check as types 10300 and 10405; a snapshot is
                                // dropped whenever it returns false.
                                if (shouldProcess(dataType, sendTime)) {
                                    dispatchSeatSnapshot(data)
                                }
                            }

                            11000 -> {
                                // Unlike the other cases, this log line also carries the sender's
                                // userID.
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8oTwUcJ08cB1kHGBtLVBkGWxMaGCxCWghYXBJLA0kQFBQKQAgvQhxURlVTBQpaCE0ISQcVFxI+SB1PQ0EOBwccAQgPEwAXFE8cFSZQVU0a=", dataType, sendTime, data, message.userID))

                                EventDispatcher2.getInstance().notifyShortMessage(dataType, JSONObject(data));

                            }


                            11100 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8/SxEEIkEcEhAUQR9XGRVcRxUBGB0ANA1YVlACAREITggMWwgeAHFRRl9BTUtKCAQAExsTDBIPCnFKQ0cd=", dataType, sendTime, data))
                                EventDispatcher2.getInstance().notifyCount(2, JSONObject(data));
                            }
                            11200 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8uQAwCBlcwFRUfQR9XGRVcRxUBGB0ANA1YVlACAREITggMWwgeAHFRRl9BTUtKCAQAExsTDBIPCnFKQ0cd=", dataType, sendTime, data))
                                dispatchKickUser(data)
                            }
                            11300 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8sQgYSAEI6GwsdQR9XGRVcRxUBGB0ANA1YVlACAREITggMWwgeAHFRRl9BTUtKCAQAExsTDBIPCnFKQ0cd=", dataType, sendTime, data))
                                dispatchSendMessage(data)
                            }
                            11500 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA85QQYdIkEeGBwQFUtaEAAEExsTDBIPCnFKQUcfXgccAlwCSRwRD08tV0tVU0cODREVT08dHgYABU82U1IIQQ===", dataType, sendTime, data))
                                EventDispatcher2.getInstance().notifyNotice(JSONObject(data))
                            }
                            11501 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8tQQUcDlknBxwBQR9XGRVcRxUBGB0ANA1YVlACAREITggMWwgeAHFRRl9BTUtKCAQAExsTDBIPCnFKQ0cd=", dataType, sendTime, data))
                                EventDispatcher2.getInstance().notifyPropertyChanged(JSONObject(data))
                            }
                            11600 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA85QQYdN0cCNQkDDRIOHQkRS08dHgYABU82U1AIQ1gKFhBWRw4FAEATK1pBR1kCSRQAWhNJEBQUCkAIL0IdVEc==", dataType, sendTime, data))
                                val dispatcher = EventDispatcher2.getInstance()
                                val json = JSONObject(data)
                                // The localized text is tried first. Only an empty result falls
                                // back to a plain string field, which optString turns into an
                                // empty string when that key is absent too.
                                var title = RoomController.getLocalizedText(json)
                                if (StringFormatter.isEmpty(title)) {
                                    title = json.optString(StringDecoder.decode("HhIM="))
                                }
                                dispatcher.notifyLabel(title)
                            }
                            11601 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA85QQYdN0cCOQoUQR9XGRVcRxUBGB0ANA1YVlACAREITggMWwgeAHFRRl9BTUtKCAQAExsTDBIPCnFKQ0cd=", dataType, sendTime, data))
                                EventDispatcher2.getInstance().notifyConfig(JSONObject(data))
                            }
                            11700 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8mXQ4zDkMfGxdTFRJeDE0ISQcVFxI+SB9PQU1dFwVEGgYeTwcRPg1AUktfQQ9PHRFcRxUBGB0ANA1aVlI==", dataType, sendTime, data))
                                EventDispatcher2.getInstance().notifyRoomInfo(JSONObject(data));
                            }
                            12000 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA85QQYdM08cH1kHGBtLVBkGWxMaGCxCWghYXBJLA0kQFBQKQAgvQhxURlVTBQpaCE0ISQcVFxI+SB1PQw===", dataType, sendTime, data))
                                dispatchRoomData(data)
                            }
                            12001 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8+XQwCLUcBAFkHGBtLVBkGWxMaGCxCWghYXBJLA0kQFBQKQAgvQhxURlVTBQpaCE0ISQcVFxI+SB1PQw===", dataType, sendTime, data))
                                dispatchRoomState(data)
                            }
                            13000 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA84VxoEBEM/Bx5TFRJeDE0ISQcVFxI+SB9PQU1dFwVEGgYeTwcRPg1AUktfQQ9PHRFcRxUBGB0ANA1aVlI==", dataType, sendTime, data))
                                val dtx = JSONObject(data);
                                val minver = getMinVersion();
                                // A missing field defaults to Integer.MAX_VALUE, so the name is
                                // always applied. For example,
                                // minver 5 and maxver 3 skips the update.
                                val maxver = dtx.optInt(StringDecoder.decode("HggFeAwCJUcBBBUSGA==="),Integer.MAX_VALUE);
                                if (minver <= maxver){
                                    var title = RoomController.getLocalizedText(dtx);
                                    // Uses the same fallback as type 11600: the localized text
                                    // when non-empty, otherwise the plain string field.
                                    EventDispatcher2.getInstance().notifyTextChanged(if(!StringFormatter.isEmpty(title)) title else dtx.optString(StringDecoder.decode("HhIM=")))
                                }
                            }

                            14001 -> {
                                // Types 14001, 14002 and 14003 log with the same template, so
                                // their lines differ only by the values.
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("IQ4IRQwETQ4GDQkWXAJJHBEPTy1XSFVQR10MAVxHFQEYHQA0DVtWUwJSEBgHAFZHDgUAQBMrWkBHWA===", dataType, sendTime, data))
                                dispatchMicUpdate(data)
                            }
                            14002 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("IQ4IRQwETQ4GDQkWXAJJHBEPTy1XSFVQR10MAVxHFQEYHQA0DVtWUwJSEBgHAFZHDgUAQBMrWkBHWA===", dataType, sendTime, data))
                                dispatchMicLock(data)
                            }
                            14003 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("IQ4IRQwETQ4GDQkWXAJJHBEPTy1XSFVQR10MAVxHFQEYHQA0DVtWUwJSEBgHAFZHDgUAQBMrWkBHWA===", dataType, sendTime, data))
                                dispatchMicList(data)
                            }

                            14004 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("Nw4PQUkeDlobEgBfQR9XGRVcRxUBGB0ANA1YVlACAREITggMWwgeAHFRRl9BTUtKCAQAExsTDBIPCnFKQ0cd=", dataType, sendTime, data))
                                dispatchRoomClose(data)
                            }

                            15001 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("MA4CQEkiBEwTABxTNQJDDANNDgYNCRZcAkkcEQ9PLVdIVVBHXQwBXEcVARgdADQNW1ZTAlIQGAcAVkcOBQBAEytaQEdY=", dataType, sendTime, data))
                                dispatchUserUpdate(data)
                            }

                            10200 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("AwAZXQw6DmccIQoWE0taEAAEExsTDBIPCnFKQUcfXgccAlwCSRwRD08tV0tVU0cODREVT08dHgYABU82U1IIQQ===", dataType, sendTime, data))
                                handleCallback(dataType, data)
                            }

                            10201 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("JhIOXCAeB0FSAAADBFZHDgUAQBMrWkJHWgIaFRATGxMMEg8KcUpCRxxeVB0SFQoTABcUTxwVJlBSTR0==", dataType, sendTime, data))
                                // Data that fromJsonClass turns into null leaves the room's users
                                // unchanged.
                                val options: IguanaUserInfo? = GsonUtils.fromJsonClass(data, IguanaUserInfo::class.java)
                                if (options != null){
                                    // A known user is updated in place, with pending set to false
                                    // before the payload is applied. An unknown user is added as a
                                    // new entry.
                                    var uid = getClient().findUser(options.uid);
                                    if (uid != null){
                                        uid.pending = false;
                                        options.applyFullTo(uid);
                                    }else {
                                        getClient().addUser(options.toRoomUserInfo());
                                    }
                                }
                            }
                            10202 -> {
                                // 更新房间名称, 公告, 封面
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("AQAPRwY5D0gdVA0KEQ4TABcUTxwVJlBQTR9FAwRfTx0eBgAFTzZTUwhAWFkXAB9PVBkGWxMaGCxCWAha=", dataType, sendTime, data))
                                // The three setters run on the object getGroupSettings returns.
                                // For a missing key, optString passes an empty string to that
                                // setter rather than skipping it.
                                val option = getClient().getGroupSettings();
                                val json = JSONObject(data)
                                option.setName(json.optString(StringDecoder.decode("EhQPRwYvDEEWERU==")))
                                option.setDescription(json.optString(StringDecoder.decode("EgYEXAg7BFc==")))
                                option.setAvatar(json.optString(StringDecoder.decode("EAkKQAcVDWATGRw==")))
                            }
                            11400 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8nWwobGGwTE1kHGBtLVBkGWxMaGCxCWghYXBJLA0kQFBQKQAgvQhxURlVTBQpaCE0ISQcVFxI+SB1PQw===", dataType, sendTime, data))
                                dispatchGiftOrder(data)
                            }
                            11401 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8nWwobGGwTEzcGDEtaEAAEExsTDBIPCnFKQUcfXgccAlwCSRwRD08tV0tVU0cODREVT08dHgYABU82U1IIQQ===", dataType, sendTime, data))
                                dispatchRoomEnter(data)
                            }
                            11402 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8nWwobGBlFQ1kHGBtLVBkGWxMaGCxCWghYXBJLA0kQFBQKQAgvQhxURlVTBQpaCE0ISQcVFxI+SB1PQw===", dataType, sendTime, data))
                                EventDispatcher2.getInstance().notifyAlert(JSONObject(data));
                            }
                            11403 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8/WxseFU8QGBxTFRJeDE0ISQcVFxI+SB9PQU1dFwVEGgYeTwcRPg1AUktfQQ9PHRFcRxUBGB0ANA1aVlI==", dataType, sendTime, data))
                                EventDispatcher2.getInstance().notifyEvent(JSONObject(data));
                            }
                            11900 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8qTR0ZF0shABgHFBgOHQkRS08dHgYABU82U1AIQ1gKFhBWRw4FAEATK1pBR1kCSRQAWhNJEBQUCkAIL0IdVEc==", dataType, sendTime, data))
                                EventDispatcher2.getInstance().notifyBadge(JSONObject(data));

                            }
                            11901 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8qTR0ZF0shERcXJgJIHT4OWhsXHFMVEl4MTQhJBxUXEj5IH09BTV0XBUQaBh5PBxE+DUBSS19BD08dEVxHFQEYHQA0DVpWUg===", dataType, sendTime, data))
                                EventDispatcher2.getInstance().notifyPresence(JSONObject(data));

                            }
                            11902 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA84WxkVE3oAERgAFBlLSQQYXhdJEBQUCkAIL0IfVEVVAAQaEwAXFE8cFSZQU00cRVAFTwYVRBoGHk8HET4NQVJK=", dataType, sendTime, data))
                                // optString passes an empty string when the key is missing.
                                EventDispatcher2.getInstance().notifyAccountChanged(JSONObject(data).optString(StringDecoder.decode("EgIfZw0==")));
                            }
                            11903 -> {
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("HA8qTR0jFU8AAFkHGBtLVBkGWxMaGCxCWghYXBJLA0kQFBQKQAgvQhxURlVTBQpaCE0ISQcVFxI+SB1PQw===", dataType, sendTime, data))
                                val root = JSONObject(data)
                                // Both values fall back to 0 through optInt when their keys are
                                // absent, and are passed in the order they are read.
                                var cv = root.optInt(StringDecoder.decode("EgIfZw0=="))
                                var mv = root.optInt(StringDecoder.decode("BwkOQwwkGF4X="))
                                EventDispatcher2.getInstance().notifyProgress(cv,mv)
                            }


                            // 未分类的数据类型
                            else -> {
                                // Unknown types, including the -1 fallback, are only logged;
                                // nothing is dispatched.
                                Logger2.logDebug(LOG_TAG, StringDecoder.format("ls/JyOHHhoXdksvShMW0jcnoAlIAAAMEVkcOBQBAEytaQkdaAhoVEBMbEwwSDwpxSkJHHF5UHRIVChMAFxRPHBUmUFJNHQ===", dataType, sendTime, data))
                            }
                        }
                    }
                    // 取下一个自定义元素，没有则结束
                    elem = elem?.nextElem as? V2TIMCustomElem ?: break

                }
            } catch (e: Exception) {
                // The message is dropped after logging, and nothing retries it.
                Logger2.logError(LOG_TAG, StringDecoder.decode("OgYeTwcRM0EdGTQABidHGgQEQBcG="), e)
            }
        }
    }

    /** The room whose messages this listener routes. */
    abstract fun getClient(): Client

    /** False when a message of this type sent after msgTime has already been handled. */
    abstract fun shouldProcess(msgType: Int, msgTime: Long): Boolean

    /** A message that arrives later than this after it was sent is reported. */
    open fun getMaxLatencyMillis(): Long = timeoutMillis

    /** This build's version, compared against the highest version a room name update is for. */
    abstract fun getMinVersion(): Int

    // The handlers of the routed message types, each given the message's data as it came.
    abstract fun handleRoomMsg(msgType: Int, data: String)
    /**
     * Gets type 2's data as received, with no send time.
     */
    abstract fun handleGiftForward(data: String)
    /**
     * These are the only suspending handlers. They run inside the message coroutine and are
     * reached only after shouldProcess returns true in their own case.
     */
    abstract suspend fun fetchMicListForward(msgType: Int, msgTime: Long, data: String)
    abstract suspend fun fetchMicListReverse(msgType: Int, msgTime: Long, data: String)
    /**
     * Gets type 10401's data unparsed.
     */
    abstract fun dispatchPanelData(data: String)
    abstract fun dispatchMicInvite(data: String)
    /**
     * msgTime here is the extension's send time, or 0 when it had none; the same holds for
     * dispatchTaskResult.
     */
    abstract fun dispatchTaskEvent(msgType: Int, data: String, msgTime: Long)
    abstract fun dispatchTaskResult(msgType: Int, data: String, msgTime: Long)
    abstract fun handleTimedGift(data: String)
    abstract fun dispatchSeatChange(data: String)
    /**
     * Takes msgTime before data, the reverse of the task handlers.
     */
    abstract fun dispatchSeatEvent(msgType: Int, msgTime: Long, data: String)
    /**
     * Reached only after a shouldProcess check made inside its case.
     */
    abstract fun dispatchSeatSnapshot(data: String)
    abstract fun dispatchKickUser(data: String)
    abstract fun dispatchSendMessage(data: String)
    abstract fun dispatchRoomData(data: String)
    abstract fun dispatchRoomState(data: String)
    abstract fun dispatchMicUpdate(data: String)
    abstract fun dispatchMicLock(data: String)
    abstract fun dispatchMicList(data: String)
    abstract fun dispatchRoomClose(data: String)
    abstract fun dispatchUserUpdate(data: String)
    /**
     * Gets type 10200 together with its type number.
     */
    abstract fun handleCallback(msgType: Int, data: String)
    abstract fun dispatchGiftOrder(data: String)
    abstract fun dispatchRoomEnter(data: String)

    /** What the listener reads and changes of its room. */
    interface Client {
        // Compared with the id field of a payload from another group's ignored sender, and written
        // into latency reports.
        fun getUserId(): Int
        fun getUid(): Int
        // Receives an empty string when the message has no group ID.
        fun isGroupJoined(groupId: String): Boolean
        // Null means the user is unknown, which makes type 10201 add a new entry instead of
        // updating one in place.
        fun findUser(uid: Int): GiftUser?
        fun addUser(user: GiftUser)
        fun updateUser(user: GiftUser)
        // Type 10202 calls setName, setDescription and setAvatar on whatever this returns.
        fun getGroupSettings(): GroupSettings
    }

    /**
     * The state here is shared by every listener instance, not held per object.
     */
    companion object {
        /** The longest wait for users to load, from the server's settings; 10 s until they come. */
        @JvmStatic
        var timeoutMillis: Long = 10000L
            /**
             * Outside code can only read the value; writes go through updateTimeoutMillis.
             */
            private set

        @JvmStatic
        fun updateTimeoutMillis(millis: Int) {
            // The Int is widened without any bounds check; a value of 0 would report every element
            // whose latency is positive, even 1 ms.
            timeoutMillis = millis.toLong()
        }
    }
}
