/*
 * Turns incoming room messages, delivered through the RoomMessageListener base class, into parsed
 * JSON, GiftUser objects and EventDispatcher2 notifications. Handlers that get a message type and
 * time first call shouldProcess, which keeps the latest accepted time per type in lastSeenTimes
 * and rejects older messages. fetchMicList rebuilds one of the two user caches from a seat list,
 * waits for unknown users to load, hands the seat snapshot to a callback and then notifies
 * adjacent partner pairs. Timed gifts add MagicInfo items to pendingList, and refreshMagicGifts
 * prunes and republishes them; release empties all of this shared state.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.SparseLongArray
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import selraren.greater.safely.UserSession
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import selsavex.SelsaVex

/**
 * client provides the coroutine scope, the sendResEvent block runner, user lookup and insertion,
 * room refresh and the room id used by these handlers.
 */
class CustomMessageHandler(
    val client: ChatRoomManager
) : RoomMessageListener() {

    // Last accepted message time per message type
    private val lastSeenTimes = SparseLongArray()

    /**
     * Runs its body through client.sendResEvent. It walks pendingList, removes expired items,
     * flags items whose receiver is in either cache as refreshed, and collects those in alive.
     * Listeners are notified only when something is alive or a refreshed flag flipped, so an
     * unchanged empty state sends nothing.
     */
    private fun refreshMagicGifts() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        client.sendResEvent {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val alive = mutableListOf<MagicInfo>()
            var changed = false
            val iter = pendingList.iterator()
            while (iter.hasNext()) {
                val item = iter.next()
                // elapsedRealtime is monotonic, so wall-clock changes do not move expiry; a result
                // of exactly 0 already counts as expired.
                if (item.expireAt - SystemClock.elapsedRealtime() <= 0) {
                    // Removing an item that listeners were showing counts as a change, so they
                    // receive a list without it.
                    if (item.refreshed) changed = true
                    iter.remove()
                    continue
                }

                // userCache is checked first and secondaryUserCache only when the uid is absent
                // there.
                val receiverInCache =
                    userCache[item.receiver.uid]
                        ?: secondaryUserCache[item.receiver.uid]
                if (receiverInCache != null) {
                    // changed records every flip of refreshed in either direction, which is what
                    // triggers the notification below.
                    if (!item.refreshed) changed = true
                    item.refreshed = true
                    alive.add(item)
                } else {
                    if (item.refreshed) {
                        item.refreshed = false
                        changed = true
                    }
                }
            }
            // An empty alive list is still sent when changed is true, so listeners can clear the
            // last shown item.
            if (alive.isNotEmpty() || changed) {
                EventDispatcher2.getInstance()
                    .notifyTags(alive)
            }
        }
    }

    /**
     * Missing keys fall back to 0 or an empty string through optInt and optString. The seat is
     * read once and used both for extra.seatIndex and as the second notifyMove argument.
     */
    override fun dispatchPanelData(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        val seat = json.optInt(iguanaStr("Aw4Y="))
        val user = GiftUser().apply {
            uid = json.optInt(iguanaStr("BggP="))
            nick = json.optString(iguanaStr("HQgIRQ==="))
            // displayNick starts as a copy of nick, so both fields carry the same text.
            displayNick = nick
            extra = GiftUser.RoomMemberExtra().apply {
                seatIndex = seat
                label = json.optString(iguanaStr("EhcKWggC="))
            }
        }
        EventDispatcher2.getInstance().notifyMove(user, seat, json.optInt(iguanaStr("HggIehAABA===")))
    }

    override fun dispatchRoomClose(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        EventDispatcher2.getInstance().notifyMessage(json)
    }

    override fun dispatchKickUser(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        // Only a single integer from the payload reaches listeners; the rest of the message is
        // ignored.
        EventDispatcher2.getInstance().notifySeatChanged(json.optInt(iguanaStr("GwAYawcVE0kLNhgfDQ===")))
    }

    override fun dispatchSendMessage(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        val sender = GiftUser().apply {
            uid = json.optInt(iguanaStr("BggP="))
            nick = json.optString(iguanaStr("HQgIRQ==="))
            displayNick = nick
            extra = GiftUser.RoomMemberExtra().apply {
                label = json.optString(iguanaStr("EhcKWggC="))
            }
        }
        // The first and last strings are read from the payload as given, with an empty string for
        // a missing key.
        EventDispatcher2.getInstance().notifyChat(
            json.optString(iguanaStr("AQQYQRwCAks==")),
            sender,
            json.optString(iguanaStr("EA4FWgweFQ==="))
        )
    }

    override fun dispatchTaskEvent(
        msgType: Int,
        payload: String,
        msgTime: Long
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The call records msgTime for this type when accepted, so later older messages of the
        // same type are rejected by the other handlers.
        if (!shouldProcess(msgType, msgTime)) return
    }

    override fun dispatchMicInvite(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        // The message is acted on only when its target id equals the signed-in user's id;
        // otherwise it is ignored.
        if (UserSession.getInstance().getUserId() == json.optInt(iguanaStr("Bw4=="))) {
            val user = GiftUser().apply {
                extra = GiftUser.RoomMemberExtra().apply {
                    label = json.optString(iguanaStr("FRMEQygGAFoTBg==="))
                }
                uid = json.optInt(iguanaStr("FRMEQw==="))
                nick = json.optString(iguanaStr("FRMEQycZAkU=="))
                displayNick = nick
            }
            // The seat defaults to -1 when absent, while the other seat reads in this class
            // default to 0.
            EventDispatcher2.getInstance().notifyCardMoved(
                user,
                json.optInt(iguanaStr("Aw4Y="), -1),
                json.optInt(iguanaStr("HggIehAABA==="))
            )
        }
    }

    override fun dispatchSeatChange(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        val uid = json.optInt(iguanaStr("BggP="))
        EventDispatcher2.getInstance().notifyAction(uid, json)
        // Listeners are notified first; the room is refreshed only when the change concerns the
        // signed-in user.
        if (uid == UserSession.getInstance().getUserId()) {
            client.refreshRoom()
        }
    }

    override fun dispatchGiftOrder(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        val bean = TimedGiftInfo(json.optInt(iguanaStr("AxMCVAwkGF4X=")), json.optInt(iguanaStr("EQgP=")))
        // The payload gives seconds, so 30 becomes 30000 ms; a missing value gives 0, making
        // expiresAt equal to now.
        val ttl = json.optInt(iguanaStr("ABQZXgUFEg==="), 0) * 1000
        bean.expiresAt = SystemClock.elapsedRealtime() + ttl
        bean.type = json.optInt(iguanaStr("ABQJehAABA==="))
        val user = GsonUtils.fromJsonClass(
            json.optString(iguanaStr("FRMEQzwZD0gd=")),
            IguanaUserInfo::class.java
        ).toRoomUserInfo()
        EventDispatcher2.getInstance().notifyPlayerState(user, bean)
    }

    override fun dispatchRoomEnter(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        EventDispatcher2.getInstance().notifyEnterRoomSuccess(json)
    }

    override fun dispatchUserUpdate(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        EventDispatcher2.getInstance().notifyRecord(json)
    }

    override fun dispatchMicLock(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        EventDispatcher2.getInstance().notifyStatusChanged(json)
    }

    override fun dispatchMicUpdate(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        EventDispatcher2.getInstance().notifyPropertyChanged(json)
    }

    override fun dispatchRoomState(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        EventDispatcher2.getInstance().notifyRoomInfo(json)
    }

    override fun dispatchMicList(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        val users = mutableListOf<GiftUser>()
        // optJSONArray returns null for a missing or non-array value, in which case users stays
        // empty but notifyGroupUpdate still fires with the whole json.
        val arr: JSONArray? = json.optJSONArray(iguanaStr("EA4FWhsZA1sGEQ==="))
        arr?.let {
            for (i in 0 until it.length()) {
                val entry = it.optJSONObject(i)
                val u = GiftUser().apply {
                    uid = entry.optInt(iguanaStr("BggP="))
                    extra = GiftUser.RoomMemberExtra().apply {
                        label = entry.optString(iguanaStr("EhcKWggC="))
                    }
                }
                users.add(u)
            }
        }
        EventDispatcher2.getInstance().notifyGroupUpdate(users, json)
    }

    override fun dispatchSeatSnapshot(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        // Both record lists are parsed through Gson with a TypeToken, which keeps the element type
        // at runtime so items are built as TimedRecord2.
        EventDispatcher2.getInstance().notifyQueueChanged(
            json.optInt(iguanaStr("ABUKWhwD=")),
            json.optInt(iguanaStr("ABQZXgUFEg===")),
            GsonUtils.fromJsonType<MutableList<TimedRecord2>?>(
                json.optString(iguanaStr("FBMEWxkiBEo==")),
                object : TypeToken<MutableList<TimedRecord2>?>() {}.type
            ),
            GsonUtils.fromJsonType<MutableList<TimedRecord2>?>(
                json.optString(iguanaStr("FBMEWxkyDVsX=")),
                object : TypeToken<MutableList<TimedRecord2>?>() {}.type
            ),
            json.optString(iguanaStr("EA4FWgweFQ==="))
        )
    }

    override fun dispatchTaskResult(
        msgType: Int,
        payload: String,
        msgTime: Long
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Stale results are dropped before any parsing happens.
        if (!shouldProcess(msgType, msgTime)) return
        val json = JSONObject(payload)
        val list = GsonUtils.fromJsonType<MutableList<SeatConfig>?>(
            json.optString(iguanaStr("BhIOXBo==")),
            object : TypeToken<MutableList<SeatConfig>?>() {}.type
        )
        // A list that Gson could not produce is replaced by an empty list, so listeners never
        // receive null here.
        EventDispatcher2.getInstance().notifyListUpdate(
            list ?: emptyList(),
            json.optInt(iguanaStr("AAkEWQ===")),
            json.optString(iguanaStr("EBQZXAweAlc=="))
        )
    }

    override fun dispatchRoomData(payload: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(payload)
        val users = mutableListOf<GiftUser>()
        val rankArray = json.optJSONArray(iguanaStr("Bw4bYgADFQ==="))
        rankArray?.let {
            for (i in 0 until it.length()) {
                val entry = it.optJSONObject(i)
                users.add(
                    GiftUser().apply {
                        uid = entry.optInt(iguanaStr("BggP="))
                        displayNick = entry.optString(iguanaStr("HQgIRQ==="))
                        // nick copies displayNick here, the reverse order of the other handlers,
                        // with the same result.
                        nick = displayNick
                        extra = GiftUser.RoomMemberExtra().apply {
                            label = entry.optString(iguanaStr("EhcKWggC="))
                        }
                    }
                )
            }
        }
        // An absent array still sends an empty user list together with the integer read from json.
        EventDispatcher2.getInstance().notifyBatch(users, json.optInt(iguanaStr("BhIOXCoeFQ===")))
    }

    override fun dispatchSeatEvent(
        msgType: Int,
        msgTime: Long,
        payload: String
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!shouldProcess(msgType, msgTime)) return
        val json = JSONObject(payload)
        val eventType = json.optInt(iguanaStr("HBE+Rw0=="))
        val uid = json.optInt(iguanaStr("BggP="))
        val fromValue = json.optInt(iguanaStr("AQ4HSyYcBQ==="))
        val toValue = json.optInt(iguanaStr("AQ4HSycVFg==="))
        // A known user has its role set to the new value in place. An unknown uid gets a
        // placeholder whose nick is the uid as text and whose role is left unset.
        var user = client.findUser(uid)
        if (user != null) {
            user.role = toValue
        } else {
            user = GiftUser()
            user.uid = uid
            user.nick = uid.toString()
            user.nick = uid.toString()
        }
        EventDispatcher2.getInstance().notifyFrame(eventType, user, fromValue, toValue)
    }

    /**
     * Rebuilds srcCache from the seat array, using dstCache to decide which departing users keep
     * their seat fields. Users not found by client.findUser are created pending and loaded before
     * results are published, with a wait of at most timeoutMillis. If the message is still the
     * newest of its type afterwards, onResult gets the seat snapshot and adjacent partner pairs
     * whose seats moved are notified. A report of the occupied seats is always sent at the end.
     */
    @Throws(JSONException::class)
    suspend fun fetchMicList(
        msgType: Int,
        msgTime: Long,
        payload: String,
        srcCache: SparseArray<GiftUser>,
        dstCache: SparseArray<GiftUser>,
        onResult: (List<IndexedItem>) -> Unit
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!shouldProcess(msgType, msgTime)) return
        val json = JSONObject(payload)
        // Without a seat array the method returns before touching either cache.
        val seatArr = json.optJSONArray(iguanaStr("HggIYgADFQ===")) ?: return
        val prevSeatMap = SparseIntArray()
        for (pos in 0 until srcCache.size()) {
            val uid = srcCache.keyAt(pos)
            val user = srcCache.valueAt(pos)
            // Users that are also in dstCache are skipped, so their seat fields stay intact and
            // they are not recorded in prevSeatMap.
            if (dstCache.indexOfKey(uid) < 0) {
                val oldSeat = user.extra?.seatIndex ?: -1
                // A user with no extra is recorded with seat -1.
                prevSeatMap.put(uid, oldSeat)
                user.extra?.apply {
                    seatIndex = -1
                    micMode = 0
                    seatLevel = 0
                    micState = 0
                }
            }
        }
        // Every user is dropped from srcCache here; only users listed in the seat array are put
        // back below.
        srcCache.clear()

        val pendingUids = StringBuffer()
        val snapshot = mutableListOf<IndexedItem>()
        val reportArr = JSONArray()
        val limit = seatArr.length()

        for (i in 0 until limit) {
            // Positions 20 and above are skipped, so the snapshot holds at most 20 entries;
            // continue keeps looping over the rest without using them.
            if (i >= 20) continue
            val entry = IndexedItem(null, 0)
            // The entry is added before the null check, so a non-object element still fills its
            // slot with a null item and index 0.
            snapshot.add(entry)
            val seatObj = seatArr.optJSONObject(i) ?: continue
            entry.setIndex(seatObj.optInt(iguanaStr("Hw4IRQ===")))
            val uid = seatObj.optInt(iguanaStr("BggP="))
            // Only positive uids are reported, each with its array position and the index read
            // from the seat object.
            if (uid > 0) {
                reportArr.put(
                    iguanaStrFormat("GgYeTwcRPg1DUkhfCAxbCB4AcVFGX0FNAkkcEQ9PLVdKVVI==", uid, i, entry.getIndex())
                )
            }

            // An unknown positive uid gets a placeholder marked pending; a uid of 0 or less leaves
            // the seat's item null.
            val user = client.findUser(uid) ?: if (uid > 0) GiftUser().apply {
                extra = GiftUser.RoomMemberExtra()
                this.uid = uid
                pending = true
            } else null

            user?.let {
                it.extra?.seatIndex = i
                it.extra?.micMode = seatObj.optInt(iguanaStr("HggIcQQFFUstGwk=="))
                it.extra?.seatLevel = seatObj.optInt(iguanaStr("HggIcQQFFUstGwksAA9DAB4=="))
                // micState is 1 only when the message type is 10300 and 0 for every other type.
                it.extra?.micState = if (msgType == 10300) 1 else 0
                srcCache.put(uid, it)
                if (it.pending) {
                    // Pending uids are joined with commas, for example 12 and 34 become "12,34".
                    if (pendingUids.isNotEmpty()) pendingUids.append(",")
                    pendingUids.append(uid)
                }
            }
            entry.setItem(user)
        }

        if (pendingUids.isNotEmpty()) {
            // Waits until the uncached users are loaded or the timeout has passed
            suspendCancellableCoroutine<Boolean> { continuation ->
                client.getScope().launch {
                    sendRequest(this@CustomMessageHandler, pendingUids, continuation, msgType, msgTime, { }, emptyList(), srcCache)
                    // Whichever coroutine resumes first wins; the isActive check keeps the second
                    // one from resuming an already resumed continuation, which would throw.
                    if (continuation.isActive) continuation.resume(true)
                }
                client.getScope().launch {
                    // timeoutMillis is read on each call, so a value set through the setter
                    // applies to the next wait.
                    delay(timeoutMillis)
                    if (continuation.isActive) continuation.resume(true)
                }
            }
        }

        // Checked again because a newer message of the same type may have been accepted during the
        // wait; in that case onResult and the pair notifications are skipped, but the report below
        // is still sent.
        if (shouldProcess(msgType, msgTime)) {
            onResult(snapshot)
            val pairs = mutableListOf<Pair<Int, Int>>()
            val size = snapshot.size
            // Pairs are looked for only when some user left the seats with their old seat recorded
            // and there is more than one seat.
            if (prevSeatMap.size() > 0 && size > 1) {
                val handled = mutableListOf<Int>()
                for (pos in 0 until srcCache.size()) {
                    val curUid = srcCache.keyAt(pos)
                    val curUser = srcCache.valueAt(pos)
                    val myPos = curUser.extra?.seatIndex ?: -1
                    // handled holds seat positions; adding the partner's seat too makes each pair
                    // count once, not once per partner.
                    if (myPos < 0 || myPos in handled) continue
                    handled.add(myPos)
                    val partnerUid = curUser.extra?.coupleUid ?: 0
                    // A partner is considered only with a positive coupleUid and a coupleLevel of
                    // at least 1.
                    if (partnerUid > 0 && (curUser.extra?.coupleLevel ?: 0) >= 1) {
                        val partnerUser = srcCache[partnerUid]
                        if (partnerUser != null) {
                            // A partner without extra is treated as being on seat 0.
                            val partnerPos = partnerUser.extra?.seatIndex ?: 0
                            handled.add(partnerPos)
                            // Users never recorded read back as -1, so a pair is reported when
                            // either partner's seat differs from before.
                            if (myPos != prevSeatMap.get(curUid, -1) || partnerPos != prevSeatMap.get(partnerUid, -1)) {
                                // Seats form rows of 5 (or 4); partners are adjacent vertically or within a row
                                val gap = if (size % 5 == 0) 5 else 4
                                // With 10 seats gap is 5, and myPos 4 gives left 4, equal to
                                // gap-1, so only seats 3 and 9 count as adjacent. With 8 seats gap
                                // is 4.
                                val left = myPos % gap
                                val leftNeighbor = myPos + 1
                                val rightNeighbor = myPos - 1
                                val isAdjacent = when {
                                    partnerPos == myPos + gap || partnerPos == myPos - gap -> true
                                    left == 0 -> partnerPos == leftNeighbor
                                    left == gap - 1 -> partnerPos == rightNeighbor
                                    else -> partnerPos == leftNeighbor || partnerPos == rightNeighbor
                                }
                                if (isAdjacent) {
                                    // Each pair is stored with the smaller seat first, for example
                                    // seats 6 and 1 become (1, 6).
                                    if (myPos > partnerPos) {
                                        pairs.add(Pair(partnerPos, myPos))
                                    } else {
                                        pairs.add(Pair(myPos, partnerPos))
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (pairs.size > 0) {
                for (p in pairs) {
                    EventDispatcher2.getInstance().notifyRange(p.first, p.second)
                }
            }
        }
        // The report is sent even when the second shouldProcess check rejected the message.
        reportEvent(msgType, reportArr.toString(), msgTime)
    }

    @Throws(JSONException::class)
    override suspend fun fetchMicListForward(
        msgType: Int,
        msgTime: Long,
        payload: String
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // userCache is rebuilt while secondaryUserCache decides which departing users keep their
        // seats; the snapshot reaches listeners through client.sendResEvent.
        fetchMicList(msgType, msgTime, payload, userCache, secondaryUserCache) { micList ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            client.sendResEvent {
                EventDispatcher2.getInstance().notifyContactsUpdated(micList)
            }
        }
    }

    @Throws(JSONException::class)
    override suspend fun fetchMicListReverse(
        msgType: Int,
        msgTime: Long,
        payload: String
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The caches swap roles here: secondaryUserCache is rebuilt and userCache is the one
        // compared against.
        fetchMicList(msgType, msgTime, payload, secondaryUserCache, userCache) { micList ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            client.sendResEvent {
                EventDispatcher2.getInstance().notifyInventory(micList)
            }
        }
    }

    /**
     * The same text is parsed twice, once into a TimeSource2 bean and once as a JSONObject for the
     * sender and receiver. A user that cannot be parsed becomes an empty GiftUser. The transfer is
     * always notified; only playType 2 with a positive duration also queues MagicInfo items.
     */
    override fun handleTimedGift(jsonData: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val bean = GsonUtils.fromJsonClass(jsonData, TimeSource2::class.java)
        val json = JSONObject(jsonData)
        val sender = GsonUtils.fromJsonClass(
            json.optString(iguanaStr("FRMEQzw5D0gd=")),
            IguanaUserInfo::class.java
        )?.toRoomUserInfo() ?: GiftUser()
        val receiver = GsonUtils.fromJsonClass(
            json.optString(iguanaStr("Bw4+ZwcWDg===")),
            IguanaUserInfo::class.java
        )?.toRoomUserInfo() ?: GiftUser()

        bean?.let {
            val gName = GiftLangCache.getGiftNameById(it.giftId)
            // The cached gift name replaces the parsed one only when it is non-blank.
            if (!gName.isNullOrBlank()) {
                it.giftName = gName
            }

            EventDispatcher2.getInstance().notifyTransfer(it, sender, receiver)

            if (it.playType == 2 && it.duration > 0L) {
                val receiverUid = receiver.uid
                val scope = client.getScope()
                // A receiver uid of 0 or less means the targets come from the comma-separated uids
                // field, with one MagicInfo per positive uid.
                if (receiverUid <= 0) {
                    val toList = it.uids
                    // let is inline, so this return leaves handleTimedGift itself after the
                    // transfer was already notified.
                    if (toList.isNullOrBlank()) return
                    toList.split(",").forEach { uidStr ->
                        val targetUid = StringFormatter.parseInt(uidStr)
                        if (targetUid > 0) {
                            val magicInfo = MagicInfo().apply {
                                gift = it
                                this.sender = sender
                                this.receiver = GiftUser().apply {
                                    uid = targetUid
                                }
                                durationSec = it.duration
                                // A 15 second duration sets expireAt to now plus 15000 ms.
                                expireAt = SystemClock.elapsedRealtime() + durationSec * 1000
                            }
                            pendingList += magicInfo
                        }
                    }
                    // The first refresh publishes the new items; the one after the duration finds
                    // them expired, removes them and, if they were shown, notifies listeners of
                    // the change.
                    scope.launch {
                        refreshMagicGifts()
                        delay(it.duration * 1000)
                        refreshMagicGifts()
                    }
                } else {
                    val magicInfo = MagicInfo().apply {
                        gift = it
                        this.sender = sender
                        this.receiver = receiver
                        durationSec = it.duration
                        expireAt = SystemClock.elapsedRealtime() + durationSec * 1000
                    }
                    pendingList += magicInfo
                    scope.launch {
                        refreshMagicGifts()
                        delay(it.duration * 1000)
                        refreshMagicGifts()
                    }
                }
            }
        }
    }

    // 动态延迟计算（辅助方法）
    fun adjustedDelay(ms: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With the default fields this is 400 + 300 + ms, so ms 100 returns 800 after it is
        // logged.
        val total = extraDelay + baseDelay + ms
        logDelay(total)
        return total
    }

    @Throws(JSONException::class)
    override fun handleGiftForward(
        data: String
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(data)
        val giftId = json.optInt(iguanaStr("HggIawQfC0cmDQkW="))
        val channel = json.optInt(iguanaStr("EgIfRwYeE0sBARUH="))
        // When no effect URL can be built, the method returns without notifying.
        val effectUrl = ImageUrlBuilder.buildEffect(
            json.optString(iguanaStr("FgwERAA3E0EHBDAX="), iguanaStr("Qw===")),
            giftId
        ) ?: return
        val user = GsonUtils.fromJsonClass(
            json.optString(iguanaStr("FRMEQzwZD0gd=")),
            IguanaUserInfo::class.java
        ).toRoomUserInfo()
        // The effect URL is sent in Gson's JSON form with an empty receiver, 0 and an extra object
        // holding the gift-effect type and the channel.
        EventDispatcher2.getInstance().notifyTrade(
            GsonUtils.toJson(effectUrl),
            user,
            GiftUser(),
            0,
            JSONObject().apply {
                put(iguanaStr("HhIMehAABA==="), MessageTypes.GIFT_EFFECT)
                put(iguanaStr("EgIfRwYeE0sBARUH="), channel)
            }
        )
    }

    override fun handleCallback(
        msgType: Int,
        data: String
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A user that cannot be parsed makes the method do nothing.
        val user = GsonUtils.fromJsonClass(
            data,
            IguanaUserInfo::class.java
        )
        user?.let {
            val uid = it.uid
            val cached = client.findUser(uid)
            // A cached user is updated in place through applyTo, so other holders of that object
            // see the change. Otherwise the converted user is marked pending and added to the
            // client.
            val roomUser = if (cached != null) {
                it.applyTo(cached)
                cached
            } else {
                val converted = it.toRoomUserInfo()
                converted.pending = true
                client.addUser(converted)
                converted
            }
            EventDispatcher2.getInstance().notifyGiftUser(roomUser)
        }
    }

    @Throws(JSONException::class)
    override fun handleRoomMsg(
        msgType: Int,
        data: String
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val json = JSONObject(data)
        val channel = json.optInt(iguanaStr("Bw4+Rw0=="))
        // A positive target that is not the signed-in user drops the message; 0 or a missing value
        // lets every user handle it.
        if (channel > 0 && UserSession.getInstance().getUserId() != channel) return
        val user = GsonUtils.fromJsonClass(
            json.optString(iguanaStr("FRMEQzwZD0gd=")),
            IguanaUserInfo::class.java
        ).toRoomUserInfo()
        EventDispatcher2.getInstance().notifyTrade(
            json.optString(iguanaStr("BwQTWg===")) ?: "",
            user,
            GiftUser(),
            0,
            JSONObject().apply {
                // The list field is copied only when present, so listeners can tell an absent list
                // from an empty one.
                if (json.has(iguanaStr("BhIOXBo=="))) {
                    put(iguanaStr("BhIOXBo=="), json.optString(iguanaStr("BhIOXBo==")))
                }
                // The message type is put in as a string, unlike handleGiftForward, which puts in
                // MessageTypes.GIFT_EFFECT.
                put(iguanaStr("HhIMehAABA==="), msgType.toString())
            }
        )
    }

    fun reportEvent(msgType: Int, payload: String, msgTime: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        try {
            // The record holds the room id, the current wall-clock time, the type, the payload and
            // the message time. Any exception while building or uploading it is printed and not
            // rethrown.
            val analytics = JSONObject().apply {
                put(iguanaStr("AQgP="), client.getRoomId())
                put(iguanaStr("BwgGSw==="), System.currentTimeMillis())
                put(iguanaStr("BxgbSw==="), msgType)
                put(iguanaStr("FwAfTw==="), payload)
                put(iguanaStr("AAQa="), msgTime)
            }
            AnalyticsReporter.uploadLog(
                iguanaStr("AAUAcQoRDUItFhgQCg==="),
                analytics.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRecvNewMessage(message: V2TIMMessage) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The base class handling is passed as a block to client.sendResEvent rather than run
        // directly here.
        client.sendResEvent {
            super@CustomMessageHandler.onRecvNewMessage(message)
        }
    }

    // Accepts a message unless an older one of the same type arrives after a newer one
    override fun shouldProcess(msgType: Int, msgTime: Long): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Bypass types are always accepted and never write to lastSeenTimes.
        if (msgType in bypassMsgTypes) return true
        // A type not seen yet reads as 0, so its first message with a time of 0 or more is
        // accepted.
        val previous = lastSeenTimes[msgType]
        // Equal times pass, so two messages with the same time are both handled; with a previous
        // time of 1000, a message at 999 is rejected.
        val accepted = msgTime >= previous
        if (accepted) lastSeenTimes.put(msgType, msgTime)
        return accepted
    }

    fun clearThrottle() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // runCatching discards any exception from the clear.
        runCatching { lastSeenTimes.clear() }
    }

    fun logDelay(ms: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(iguanaStr("OiY+bycx="), iguanaStrFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", ms))
    }

    override fun getClient(): RoomMessageListener.Client = client

    /**
     * The minimum version reported is the parsed major number, or 0 if parsing failed.
     */
    override fun getMinVersion(): Int = majorVersion

    /** Drops the room's cached users, pending magic gifts and message times when the room is left. */
    fun release() {
        userCache.clear()
        secondaryUserCache.clear()
        pendingList.clear()
        // Clearing the stored times lets the next room accept messages whose times are lower than
        // those seen here.
        clearThrottle()
    }

    /**
     * adjustedDelay adds both fields, 700 ms by default, to the requested delay.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L
    /**
     * Both caches and the pending list are created on first access, so release may be what creates
     * them.
     */
    val userCache: SparseArray<GiftUser> by lazy(SparseArrayFactory)
    val secondaryUserCache: SparseArray<GiftUser> by lazy(SparseArrayFactory)
    val pendingList: MutableList<MagicInfo> by lazy(ListFactory)

    companion object {

        @JvmField
        val TAG: String = iguanaStr("OgYeTwcRM0EdGTQABidHGgQEQBcG=")

        val majorVersion: Int = try {
            // Takes the text before the first separator, strips any separator and parses it as an
            // integer. If the separator is missing, substring gets -1 and throws, and the catch
            // yields 0.
            val major = "1.90.44".substring(0, "1.90.44".indexOf(iguanaStr("XQ===")))
            major.replace(iguanaStr("XQ==="), "").toInt()
        } catch (e: Exception) {
            0
        }

        // The default wait for pending users in fetchMicList is 10 seconds. The setter is
        // annotated JvmStatic, so Java callers can change it as a static method.
        var timeoutMillis: Long = 10000L
            @JvmStatic
            set(value) {
                field = value
            }

        // Message types that are handled whatever their message time
        private val bypassMsgTypes: HashSet<Int> = hashSetOf(
            10600, 11700, 11800,
            11801, 11802, 11803,
            15002, 11400, 11401,
            11300, 15001, 10200
        )
    }
}
