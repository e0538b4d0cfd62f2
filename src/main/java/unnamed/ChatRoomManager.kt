/*
 * Runs one chat room's life in an IM group and the room's server calls. join sets the group id,
 * registers the SDK connection, group and message listeners and joins the group; on success, or on
 * error 10013, it marks the room joined, fetches the group attributes and starts heartbeatLoop,
 * while leaveGroup and destroy undo the registration and cancel the room's coroutine scope. Most
 * room actions launch a request coroutine on a supervisor scope on the IO dispatcher, while group
 * events that must not overlap go through sendResEvent into a channel that one loop, started in
 * init, drains in order. The companion's requestWithGet and requestWithPost send a JSON body,
 * decode a status-plus-data envelope, fill the request's analytics tag and toast on some failures.
 * The joined flag, the group id and a uid-keyed user cache are the state the listeners, the
 * message handler and the request classes share through this manager.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import android.util.LruCache
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.UserSession
import selsavex.SelsaVex
import unnamed.Request

/**
 * roomId's getter is renamed for the JVM so it does not clash with the getRoomId() method declared
 * below, which has the same JVM signature.
 */
class ChatRoomManager(@get:JvmName("roomIdValue") val roomId: Int) : RoomMessageListener.Client {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("OgYeTwcRM0EdGTofCA5AHQ===")
        /**
         * Kotlin-side alias of TAG; both hold the same string.
         */
        val tag: String get() = TAG

        /**
         * One GroupSettings for the whole process, built on first use; createAppState and every
         * manager's getGroupSettings return this same instance.
         */
        private val groupSettings: GroupSettings by lazy { GroupSettings() }

        @JvmStatic
        fun createAppState(): GroupSettings = groupSettings

        @JvmStatic
        fun saveDynamicKeyState(event: Any) {
            groupSettings.setDynamicKey(event.toString())
            EventDispatcher2.getInstance().notifyHint(event.toString())
        }

        /** Sends a built room message: json is the payload, type the JSON value of its type, msgId the receiver (0 or less: the whole group). */
        @JvmStatic
        fun joined(manager: ChatRoomManager, json: String, type: String, msgId: Int) {
            // sendCustomMessage is private, so this static entry point lets code outside the class
            // send through a given manager.
            manager.sendCustomMessage(json, type, msgId)
        }

        /**
         * Sends model as a request body through apiService.getRoom and blocks on execute on the IO
         * dispatcher. The inner catch turns any failure after the call is built into error -1 plus
         * an analytics report. The outer catch covers failures of withContext itself and rethrows
         * cancellation.
         */
        @JvmStatic
        suspend fun requestWithGet(
            record: Boolean,
            model: Map<String, Any>
        ): ApiResult<Map<String, Any?>> {
            return try {
                withContext(Dispatchers.IO) {
                    // Declared outside the try so the catch can still reach the request's
                    // analytics tag when execute or the parsing throws.
                    var request: Request? = null
                    try {
                        val body = JsonBodies.toRequestBody(model)
                        val call = ApiClient.apiService.getRoom(body)
                        request = call.request()
                        // The analytics record is read from the request's tags by type; when no
                        // such tag is attached, trackEvent is null and every ?. update below is
                        // skipped.
                        val trackEvent: BillingParcelable? = request?.tag(BillingParcelable::class.java)
                        trackEvent?.flag = record
                        val response = call.execute()
                        // A non-2xx reply becomes an ApiError with the HTTP code and a fixed
                        // network-error text, and the analytics event gets the same code and the
                        // exception's message.
                        val result: ApiResult<Map<String, Any?>> = if (!response.isSuccessful) {
                            val e = HttpException(response)
                            trackEvent?.code = e.code()
                            trackEvent?.label = e.message()
                            ApiResult.ApiError(
                                e.code(),
                                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            )
                        } else {
                            trackEvent?.code = response.code()
                            if (String::class.java.isAssignableFrom(Map::class.java)) {
                                val text = response.body()?.string() ?: ""
                                ApiResult.ApiSuccess(text as Map<String, Any?>)
                            } else if (ResponseBody::class.java.isAssignableFrom(Map::class.java)) {
                                ApiResult.ApiSuccess(response.body() as Map<String, Any?>)
                            } else {
                                // Envelope: a status object plus an optional data payload
                                response.body().use { responseBody ->
                                    val reader = GsonProvider.gson.newJsonReader(responseBody?.charStream())
                                    // The body must start with a JSON object; beginObject throws
                                    // otherwise, and the inner catch maps that to error -1.
                                    reader.beginObject()
                                    // status starts at -1, so an envelope with no status object is
                                    // reported as ApiError(-1, "") and not as a success.
                                    var status = -1
                                    var message = ""
                                    var data: Map<String, Any?>? = null
                                    // Each top-level key is read once, in order; keys other than
                                    // the two matched below are skipped, so extra fields do not
                                    // break the parse.
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                // The status object is decoded as ErrorBody: its
                                                // code becomes status and its error text the
                                                // message; a null read keeps the defaults.
                                                GsonProvider.gson.getAdapter(ErrorBody::class.java).read(reader)?.let {
                                                    status = it.code
                                                    message = it.error
                                                }
                                            }
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                // The data value is decoded as a string-keyed map of
                                                // generic Gson values.
                                                data = GsonProvider.gson.getAdapter(object : TypeToken<Map<String, Any?>>() {}).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    trackEvent?.level = status
                                    // Status 0 means success. For example, status 0 with no data
                                    // key gives an empty map, while status 5 with message "x"
                                    // gives ApiError(5, "x") and also stores "x" as the event's
                                    // detail.
                                    if (status != 0) {
                                        trackEvent?.detail = message
                                        ApiResult.ApiError(status, message)
                                    } else if (data == null) {
                                        ApiResult.ApiSuccess(HashMap<String, Any?>())
                                    } else {
                                        ApiResult.ApiSuccess(data)
                                    }
                                }
                            }
                        }

                        trackEvent?.apply {
                            // duration is elapsedRealtime minus the event's own timestamp, so that
                            // timestamp must come from the same clock.
                            duration = SystemClock.elapsedRealtime() - timestamp
                        }
                        // trackEvent is passed on as it is, null included.
                        AnalyticsReporter.trackEvent(trackEvent)
                        // Two cases post a toast: an HTTP failure shows the network-error text,
                        // and an HTTP success whose envelope status is 34567 shows that envelope's
                        // message. Other error statuses return without a toast, and without a tag
                        // only the HTTP failure case can toast, since a null level never equals
                        // 34567.
                        if ((trackEvent?.level == 34567) || !response.isSuccessful) {
                            MainThread.postToMainThread {
                                ToastHelper.show(
                                    Strategycentertadvappinfo.getContext(),
                                    if (response.isSuccessful) trackEvent?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                )
                            }
                        }

                        return@withContext result
                    } catch (throwable: Throwable) {
                        // Anything thrown while building, executing or parsing lands here.
                        Logger.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                        // With a tag, the failure is recorded as level -1 with the throwable's
                        // message and reported, and a no-network toast is posted; without a tag
                        // there is no report and no toast, but ApiError(-1) is still returned.
                        request?.tag(BillingParcelable::class.java)?.apply {
                            label = throwable.message
                            level = -1
                            duration = SystemClock.elapsedRealtime() - timestamp
                            AnalyticsReporter.trackEvent(this)
                            MainThread.postToMainThread {
                                ToastHelper.show(
                                    Strategycentertadvappinfo.getContext(),
                                    ResourceUtils.getString(R.string.iguana_no_net)
                                )
                            }
                        }
                        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so the caller's coroutine still stops; any other
                // failure maps to the same -1 no-network error as the inner catch.
                if (throwable is CancellationException) throw throwable
                Logger.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

        /**
         * Same flow as requestWithGet but through postRoom, and the data value is decoded as an
         * untyped Gson value, so the success payload may be a map, a list, a string, a double or a
         * boolean.
         */
        @JvmStatic
        suspend fun requestWithPost(
            record: Boolean,
            model: Map<String, Any>
        ): ApiResult<Any> {
            return try {
                withContext(Dispatchers.IO) {
                    var request: Request? = null
                    try {
                        val body = JsonBodies.toRequestBody(model)
                        val call = ApiClient.apiService.postRoom(body)
                        request = call.request()
                        val trackEvent: BillingParcelable? = request?.tag(BillingParcelable::class.java)
                        trackEvent?.flag = record
                        val response = call.execute()
                        val result: ApiResult<Any> = if (!response.isSuccessful) {
                            val e = HttpException(response)
                            trackEvent?.code = e.code()
                            trackEvent?.label = e.message()
                            ApiResult.ApiError(
                                e.code(),
                                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            )
                        } else {
                            trackEvent?.code = response.code()
                            if (String::class.java.isAssignableFrom(Any::class.java)) {
                                val text = response.body()?.string() ?: ""
                                ApiResult.ApiSuccess(text)
                            } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                                ApiResult.ApiSuccess(response.body() as Any)
                            } else {
                                // Envelope: a status object plus an optional data payload
                                response.body().use { responseBody ->
                                    val reader = GsonProvider.gson.newJsonReader(responseBody?.charStream())
                                    reader.beginObject()
                                    var status = -1
                                    var message = ""
                                    var data: Any? = null
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                GsonProvider.gson.getAdapter(ErrorBody::class.java).read(reader)?.let {
                                                    status = it.code
                                                    message = it.error
                                                }
                                            }
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                data = GsonProvider.gson.getAdapter(object : TypeToken<Any>() {}).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    trackEvent?.level = status
                                    if (status != 0) {
                                        trackEvent?.detail = message
                                        ApiResult.ApiError(status, message)
                                    } else if (data == null) {
                                        // Status 0 with no data gives a bare new Object as the
                                        // success value.
                                        ApiResult.ApiSuccess(Any::class.java.newInstance())
                                    } else {
                                        ApiResult.ApiSuccess(data)
                                    }
                                }
                            }
                        }

                        trackEvent?.apply {
                            duration = SystemClock.elapsedRealtime() - timestamp
                        }
                        AnalyticsReporter.trackEvent(trackEvent)
                        // Same toast rule as in requestWithGet: an HTTP failure, or an envelope
                        // status of 34567 on an HTTP success.
                        if ((trackEvent?.level == 34567) || !response.isSuccessful) {
                            MainThread.postToMainThread {
                                ToastHelper.show(
                                    Strategycentertadvappinfo.getContext(),
                                    if (response.isSuccessful) trackEvent?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                )
                            }
                        }

                        return@withContext result
                    } catch (throwable: Throwable) {
                        Logger.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                        request?.tag(BillingParcelable::class.java)?.apply {
                            label = throwable.message
                            level = -1
                            duration = SystemClock.elapsedRealtime() - timestamp
                            AnalyticsReporter.trackEvent(this)
                            MainThread.postToMainThread {
                                ToastHelper.show(
                                    Strategycentertadvappinfo.getContext(),
                                    ResourceUtils.getString(R.string.iguana_no_net)
                                )
                            }
                        }
                        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                Logger.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    /**
     * The SupervisorJob keeps one failing child from cancelling its siblings or the event loop.
     * init calls getScope during construction, so the scope exists from the start. Once destroy
     * cancels it, later launches start cancelled and their bodies never run.
     */
    private val scope = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    /**
     * Built on the first getStateFactory call and reused after that.
     */
    private val bus = lazy { StateFactory() }
    /**
     * Unlimited capacity, so sending never suspends; the actions run one at a time in the order
     * they reach the channel.
     */
    private val eventChannel = Channel<suspend CoroutineScope.() -> Unit>(Channel.UNLIMITED)

    /**
     * Holds at most 200 users; putting a 201st evicts the least recently used one.
     */
    private val userCache: LruCache<Int, GiftUser> = LruCache(200)

    /**
     * Empty until join; isCurrentGroup treats a blank id as matching no group.
     */
    private var groupId: String = ""
    /**
     * Set true once the group is joined and false on leave, dismissal or recycling; onConnecting
     * arms the exit timer only while it is true.
     */
    private var joined = false
    /**
     * Consulted only by getUser, and only for the signed-in user's uid on a cache miss.
     */
    private var currentUserProvider: CurrentUserProvider? = null
    private val userInfo = UserInfo().apply {
        this.setOptions(UserInfo.Options())
        // The room's info as the room's dialogs read it: its id under both names (guess: the id
        // LuckyNumDialog sends is a room id, under the room requests' key).
        id = this@ChatRoomManager.roomId
        roomId = this@ChatRoomManager.roomId
    }
    /**
     * Defaults to 60 seconds; here only its setter and getter touch it.
     */
    private var intervalMillis: Long = 60_000L

    /**
     * The pending reconnect-timeout job; exitByTimeOut arms at most one at a time, and
     * onConnectSuccess cancels and clears it.
     */
    private var exitJob: Job? = null

    // IM SDK 连接监听：连接中且已进群时启动超时退出，连接成功时取消
    private val imListener = object : V2TIMSDKListener() {
        override fun onConnectFailed(code: Int, error: String?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            super.onConnectFailed(code, error)
            // A failed connection is only logged; it neither arms nor cancels the exit timer.
            Logger2.info(
                TAG,
                StringDecoder.decodeFormat(
                    "HA8oQQceBE0GMhgaDQ5KSRMOShdJEBQUCkAIL0IfVEVVUwQZXAYCXEcVARgdADQNW1ZT=",
                    code,
                    error
                )
            )
        }

        override fun onConnectSuccess() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            super.onConnectSuccess()
            // Cancelling here stops the pending 3-second exit when the reconnect finishes first,
            // and clearing the field lets the next onConnecting arm a fresh timer.
            cancelExitJob()
            Logger2.info(TAG, StringDecoder.decode("HA8oQQceBE0GJwwQAg5dGg==="))
        }

        override fun onConnecting() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            super.onConnecting()
            // Only a joined room arms the timer, so drops that happen before the join succeeds are
            // ignored.
            if (isJoined()) {
                exitByTimeOut()
            }
            Logger2.info(TAG, StringDecoder.decode("HA8oQQceBE0GHRcU="))
        }
    }

    // 群组属性/踢人/离群等变化监听器
    private val groupListener = object : V2TIMGroupListener() {
        override fun onGroupAttributeChanged(groupID: String, groupAttributeMap: MutableMap<String, String>) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            // Changes to other groups, and any change while no group id is set, are ignored; the
            // callback receives whether the attributes were applied.
            if (!getGroupId().isBlank() && getGroupId() == groupID) {
                handleGroupAttributes(groupAttributeMap, BooleanCallback(this@ChatRoomManager))
            }
        }

        override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            super.onGroupDismissed(groupID, opUser)
            // Filtered to this room's group. setJoined(false) runs at once, before the queued
            // task, so an onConnecting from now on no longer arms the exit timer.
            if (getGroupId() != groupID) return
            setJoined(false)
            // Queued through the event channel, so it runs after the room events already queued
            // and never at the same time as them.
            sendResEvent { GroupDismissedTask(this@ChatRoomManager).run() }
        }

        override fun onGroupRecycled(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            super.onGroupRecycled(groupID, opUser)
            if (getGroupId() != groupID) return
            setJoined(false)
            sendResEvent { GroupRecycledTask(this@ChatRoomManager).run() }
        }

        override fun onMemberKicked(
            groupID: String?,
            opUser: V2TIMGroupMemberInfo?,
            memberList: MutableList<V2TIMGroupMemberInfo>?
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            super.onMemberKicked(groupID, opUser, memberList)
            if (getGroupId() != groupID) return
            // Kick handling runs straight on the scope, outside the event channel, so it can
            // overlap the queued tasks.
            getScope().launch {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
                MemberKickedHandler(memberList, this@ChatRoomManager).run()
            }
        }

        override fun onMemberLeave(groupID: String?, member: V2TIMGroupMemberInfo?) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            super.onMemberLeave(groupID, member)
            if (getGroupId() != groupID) return
            // MemberLeaveTask runs on the scope at once, while the seat sync below goes through
            // the queue, so the two may finish in either order.
            getScope().launch {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
                MemberLeaveTask(this@ChatRoomManager, member).run()
            }
            // This fires for any member who leaves, not only the current user: his seat changes.
            sendResEvent { MemberLeaveSyncTask(member).run() }
        }
    }

    /**
     * registerListeners adds it to the message manager, and leaveGroup removes and releases it;
     * getMessageListener hands out this same instance.
     */
    private val messageHandler = CustomMessageHandler(this)

    init {
        // 依次取出事件通道中的动作并执行，单个动作出错不会中断循环
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            while (isActive) {
                try {
                    // receive suspends while the channel is empty. When the scope is cancelled it
                    // throws CancellationException, which the catch only logs, and the isActive
                    // check then ends the loop.
                    val action = eventChannel.receive()
                    // Each action runs with the loop's scope as its receiver, so a long action
                    // holds up every action queued after it.
                    action.invoke(this)
                } catch (e: Exception) {
                    Logger2.logError(TAG, StringDecoder.decode("AAQFSiwGBEAG="), e)
                }
            }
        }
    }

    /**
     * Fixed at 300 and 400 ms; computeDelay adds them to its argument, and nothing here changes
     * them.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Copies the attributes into a HashMap and runs GroupAttributesCoroutine in a new scope
     * coroutine. The callback gets true only for a result of exactly true, so null and false both
     * count as not applied.
     */
    private fun handleGroupAttributes(
        map: Map<String, String>,
        callback: (Boolean) -> Unit
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            GroupAttributesCoroutine(HashMap<String?, Any?>(map), {
                callback(it == true)
                // A changed room takes the play its game attribute names (guess: the attributes'
                // changes are what the room screen shows).
                if (it == true) MainThread.postToMainThread { RoomController.getInstance().setPlayMode(roomInfo().settings().gameOption) }
            }, this@ChatRoomManager).run(this)
        }
    }

    /**
     * Every listener is removed before the quit, so no group or message event reaches this manager
     * while the quit is pending. joined is cleared first, so onConnecting stops arming the exit
     * timer. The callback reports only whether quitGroup succeeded; the local teardown happens
     * either way.
     */
    internal fun leaveGroup(callback: (Boolean) -> Unit) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        V2TIMManager.getInstance().removeIMSDKListener(imListener)
        V2TIMManager.getInstance().removeGroupListener(groupListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageHandler)
        joined = false
        messageHandler.release()
        V2TIMManager.getInstance()
            .quitGroup(groupId, object : V2TIMCallback {
                override fun onSuccess() {
                    callback(true)
                }

                override fun onError(code: Int, desc: String?) {
                    callback(false)
                }
            })
    }

    private fun registerListeners() {
        // join calls this before joinGroup, so events that arrive while the join is in flight are
        // already handled.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        V2TIMManager.getInstance().addIMSDKListener(imListener)
        V2TIMManager.getInstance().addGroupListener(groupListener)
        V2TIMManager.getMessageManager()
            .addAdvancedMsgListener(messageHandler)
    }

    /**
     * Joins the room's IM group: its listeners (connection, group events, the room's custom
     * messages) are registered, and once the group is joined (10013: already a member, as a join
     * counts it) its attributes are fetched into the room.
     */
    fun join(groupId: String) {
        // Set before the listeners are registered, because the group listener checks every event
        // against getGroupId().
        setGroupId(groupId)
        registerListeners()
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onSuccess() {
                onGroupJoined()
            }

            override fun onError(code: Int, desc: String?) {
                // Any other error is only logged; the room stays not joined, with its listeners
                // still registered.
                Logger2.warn(TAG, "$code,$desc")
                if (code == 10013) onGroupJoined()
            }
        })
    }

    /** Moves the user's seat (SwitchPosRequest). */
    fun switchSeat(pos: Int, targetPos: Int) {
        getScope().launch { SwitchPosRequest(this@ChatRoomManager, pos, targetPos).run() }
    }

    /** Blocks (operation) the user targetId in the room (blockadeSend). */
    fun blockade(targetId: Int, operation: Int) {
        getScope().launch { blockadeSend(this@ChatRoomManager, targetId, operation) }
    }

    /** Switches the room's game (SwitchGameCoroutine). */
    fun switchGame(option: Int, maxSeats: Int, micNum: Int) {
        getScope().launch { SwitchGameCoroutine(this@ChatRoomManager, option, maxSeats, micNum).run() }
    }

    /** Opens or closes (state) the mic of the seat at pos (disableMicRequest). */
    fun disableMic(pos: Int, state: Int, micType: Int) {
        getScope().launch { disableMicRequest(pos, state, micType) }
    }

    /** The group is joined: its attributes are fetched, and the room's heartbeat starts. */
    private fun onGroupJoined() {
        setJoined(true)
        // These are separate coroutines, so the heartbeat does not wait for the attribute fetch to
        // finish.
        getScope().launch { fetchGroupAttributes() }
        getScope().launch { heartbeatLoop(this) }
    }

    /** Puts the user targetId out of the room (kickUserRequest). */
    fun kickOut(targetId: Int) {
        getScope().launch { kickUserRequest(this@ChatRoomManager, targetId) }
    }

    private fun sendCustomMessage(jsonString: String, jsonValueString: String, receiverId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val am = V2TIMManager.getMessageManager()
        val byteArray = jsonString.toByteArray(charset = Charsets.UTF_8)
        // The payload is jsonString as UTF-8 bytes. jsonValueString is spliced raw into the
        // description, so it must already be a JSON value: 5 gives {"type":5}, and a string must
        // include its own quotes. The type's key is the one the room's readers read it under
        // (RoomMessageListener, ChatManager). A receiverId of 0 or less sends to the whole group. The true
        // argument limits delivery to online users, and no offline push info is attached.
        V2TIMManager.getMessageManager().sendMessage(
            am.createCustomMessage(byteArray, "{\"${StringDecoder.decode("BxgbSw===")}\":${jsonValueString}}", null).apply {
                // Kept out of unread counts, so room traffic does not raise the conversation's
                // unread number.
                setExcludedFromUnreadCount(true)
            },
            // receiverId 大于 0 时为发给该用户的群内定向消息
            if (receiverId > 0) receiverId.toString() else null,
            groupId,
            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            true,
            null,
            // The method returns before the send completes; the outcome is only logged.
            MessageSendCallback()
        )
    }

    /**
     * Looks in the cache first. On a miss, only the signed-in user's uid falls back to
     * currentUserProvider, and that result is cached so later lookups hit. For example, with an
     * empty cache, getUser(own id) fills the cache from the provider, while getUser(other id)
     * returns null.
     */
    fun getUser(uid: Int): GiftUser? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        var user = this.userCache.get(uid)
        if (user == null) {
            if (uid == UserSession.getInstance().getUserId()) {
                currentUserProvider?.currentUser()?.let {
                    cacheUser(it)
                    user = it
                }
            }
        }
        return user
    }

    fun getMessageListener(): CustomMessageHandler {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return messageHandler
    }

    fun getRoomId(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return this.roomId
    }

    /**
     * Creates the StateFactory on the first call and returns that same one afterwards.
     */
    fun getStateFactory(): StateFactory {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return this.bus.value
    }

    /**
     * Returns at once; InviteJoinMicRequest runs on the room scope, and no result reaches the
     * caller.
     */
    fun inviteToMic(
        adminId: Int,
        guestId: Int,
        onMicPosition: Int
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            InviteJoinMicRequest(this@ChatRoomManager, adminId, guestId, onMicPosition).run()
        }
    }

    /**
     * A blank stored id matches nothing, so before join every id, the empty one included, is
     * reported as not current.
     */
    fun isCurrentGroup(id: String): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return !groupId.isBlank() && groupId == id
    }

    /**
     * Returns at once; JoinMicRequest runs on the room scope with the seat position and count.
     */
    fun changeMicSeat(
        adminId: Int,
        guestId: Int,
        onMicPosition: Int,
        onMicCount: Int,
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            JoinMicRequest(this@ChatRoomManager, adminId, guestId, onMicPosition, onMicCount).run()
        }
    }

    fun sendNotice(content: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun notifyRedPacket(
        size: Int,
        sender: Int,
        id: String?
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    /**
     * Runs delAnimCoroutine with adminId on the room scope and returns at once.
     */
    fun removeAdmin(adminId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            delAnimCoroutine(adminId)
        }
    }

    /**
     * leaveGroup's result is ignored. The scope is cancelled right after the quit is requested, so
     * the event loop and every running room coroutine stop, and later launches on this manager
     * never run.
     */
    fun destroy() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        leaveGroup { }
        getScope().cancel()
    }

    fun acceptMicInvite(
        adminId: Int,
        guestId: Int,
        onMicPosition: Int
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun notifyGift(giftId: Int, count: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun refreshRoom() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    /**
     * A user without extra gets an empty RoomMemberExtra, so readers of cached users can expect it
     * to be set. An entry with the same uid is replaced, and the object itself is stored and
     * changed in place.
     */
    fun cacheUser(userInfo: GiftUser) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        if (userInfo.getExtra() == null) {
            userInfo.setExtra(GiftUser.RoomMemberExtra())
        }
        this.userCache.put(userInfo.getUid(), userInfo)
    }

    /**
     * Returns at once; quitMic runs on the room scope.
     */
    fun leaveMic(adminId: Int, guestId: Int, onMicPosition: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            quitMic(adminId, guestId, onMicPosition)
        }
    }

    fun sendGift(
        uids: String,
        giftId: Int,
        giftCount: Int,
        price: Int,
        sendType: Int,
        comboCount: Int,
        source: Int,
        roomType: Int,
        extras: Map<String, Any>?
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            // The unchecked cast only changes the static key type; generics are erased, so it
            // never fails at run time. roomType is passed last, after extras, in
            // GiftSendCoroutine's argument order.
            @Suppress("UNCHECKED_CAST")
            GiftSendCoroutine(this@ChatRoomManager, uids, giftId, giftCount, price, sendType, comboCount, source, extras as Map<String?, Any?>?, roomType).run()
        }
    }

    fun syncRoomInfo() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    /**
     * Each call launches its own sender coroutine, so two calls made back to back may reach the
     * channel in either order; once queued, actions run one at a time on the loop in init. After
     * destroy the sender never starts, so the action is dropped.
     */
    fun sendResEvent(action: suspend CoroutineScope.() -> Unit) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            eventChannel.send(action)
        }
    }

    /**
     * Returns at once; SendTextRequest builds and sends the message on the room scope.
     */
    fun sendTextMessage(receiverId: Int, txt: String, msgType: String, elements: List<Any>?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            SendTextRequest.sendTextRequest(msgType, txt, this@ChatRoomManager, receiverId, elements)
        }
    }

    fun setCurrentUserProvider(value: CurrentUserProvider?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        this.currentUserProvider = value
    }

    fun setIntervalMillis(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        this.intervalMillis = value
    }

    /**
     * The result is baseDelay + extraDelay + extra. For example, extra = 100 gives
     * 300 + 400 + 100 = 800 ms.
     */
    fun computeDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val nextDelay = this.baseDelay + this.extraDelay + extra
        // The value is logged before it is returned.
        logDelay(nextDelay)
        return nextDelay
    }

    fun setGroupId(groupId: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // Only join calls it here. Changing it while joined makes the group listener ignore events
        // from the old group.
        this.groupId = groupId
    }

    fun setJoined(joined: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        this.joined = joined
    }

    /**
     * Returns at once; setRoomCharmConfigRequest runs on the room scope with count, userId and
     * currency.
     */
    fun sendPayment(count: Int, userId: Int, currency: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            setRoomCharmConfigRequest(this@ChatRoomManager, count, userId, currency)
        }
    }

    fun updateRoom(roomId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun setExitJob(value: Job?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // Replaces the stored job without cancelling the one it held before.
        this.exitJob = value
    }

    fun notifyRoomUpdate() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun startTeamBattle(mode: Int, groupRed: String, groupBlue: String, extra: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            // A null extra is sent as an empty string.
            sendStartTiming(mode, groupRed, groupBlue, extra ?: "")
        }
    }

    fun notifySeatsChanged() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun lockMicSeat(
        adminId: Int,
        guestId: Int,
        onMicPosition: Int,
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            // Returns at once; lockMicCoroutine runs on the room scope.
            lockMicCoroutine(adminId, guestId, onMicPosition)
        }
    }

    fun muteMic(adminId: Int, guestId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
            // Returns at once; muteRequest runs on the room scope.
            muteRequest(adminId, guestId)
        }
    }

    fun addAdmin(adminId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun sendInteraction(
        receiverId: Int,
        type: Int
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun clearScreen() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun transferHost(adminId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun settleBattle(
        targetAdmin: Int,
        win: Int,
        score: Int,
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun getScope(): CoroutineScope {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // Every launch in this class goes through here.
        return this.scope.value
    }

    fun getCurrentUserProvider(): CurrentUserProvider? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return this.currentUserProvider
    }

    fun closeRoom() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        getScope().launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        }
    }

    fun getIntervalMillis(): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return this.intervalMillis
    }

    fun getGroupId(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return this.groupId
    }

    fun isJoined(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return this.joined
    }

    fun getUserInfo(): UserInfo {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return this.userInfo
    }

    fun logDelay(delayMillis: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // Logged with Android Log under its own tag, not through Logger2.
        val logIt = delayMillis
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", logIt)
        )
    }

    // What the room's message listener reads and changes of it: the room id its messages carry
    // (rid), the joined group and the cached users.
    override fun getUserId(): Int = roomId

    override fun getUid(): Int = roomId

    /**
     * True only when the manager is joined and the id equals its non-blank group id, so messages
     * for this very group count as not joined until the join succeeds.
     */
    override fun isGroupJoined(groupId: String): Boolean = isJoined() && isCurrentGroup(groupId)

    override fun findUser(uid: Int): GiftUser? = getUser(uid)

    /**
     * addUser and updateUser both go through cacheUser, so an update is a full replacement of the
     * cached entry.
     */
    override fun addUser(user: GiftUser) = cacheUser(user)

    override fun updateUser(user: GiftUser) = cacheUser(user)

    /**
     * Every room returns the companion's single GroupSettings.
     */
    override fun getGroupSettings(): GroupSettings = createAppState()

    /** Drops a user who left the room from the cached users. */
    fun removeUser(uid: Int) {
        userCache.remove(uid)
    }

    /** The sender's info that every room message carries. */
    fun getCommonParams(): UserInfo = getUserInfo()

    /** The room id under the names the room's requests read it by. */
    fun roomId(): Int = roomId

    /** The room's member bookkeeping, from which leave and kick events take users off. */
    fun actionQueue(): ChatRoomManager = this

    /** The signed-in user's room profile, from the cache or else the provider. */
    fun roomUser(): GiftUser? = getUser(UserSession.getInstance().getUserId())

    /** Runs block in its own coroutine on the room's scope. */
    fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        getScope().launch(block = block)
    }

    /** The room's info as the room screens hold it; the group attributes update it. */
    fun roomInfo(): VideoInfo = RoomController.getInstance().getOrCreateRoomInfo()

    /**
     * Same value as roomId, offered as a property.
     */
    val rid: Int
        get() = roomId

    private fun cancelExitJob() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // Clearing the field lets exitByTimeOut arm a new timer on the next onConnecting.
        exitJob?.cancel()
        exitJob = null
    }

    // 断线重连中超过 3 秒仍未成功则发出退出事件
    private fun exitByTimeOut() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // A timer is armed only when none is pending, so repeated onConnecting calls during one
        // outage keep the first deadline. For example, calls at 0 s and at 2 s still fire at 3 s.
        if (exitJob == null) {
            exitJob = getScope().launch {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
                delay(3000L)
                // The exit is queued through the event channel. exitJob is not cleared after it
                // fires, so a later onConnecting arms no new timer until onConnectSuccess cancels
                // and clears it.
                sendResEvent { exitByTimeout() }
            }
        }
    }

    /**
     * Suspends onGroupJoined's coroutine until one path resumes it. A scope coroutine runs
     * delayedResume with the continuation next to the SDK request; a success hands the map to
     * handleGroupAttributes with a ResumeContinuationAction; an error resumes with true. The value
     * it returns is ignored by its caller.
     */
    private suspend fun fetchGroupAttributes(): Any? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        return suspendCancellableCoroutine<Any?> { continuation ->
            getScope().launch {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
                delayedResume(this, continuation)
            }
            V2TIMManager.getGroupManager().getGroupAttributes(
                getGroupId(),
                null,
                object : V2TIMValueCallback<Map<String, String>> {
                    override fun onSuccess(map: Map<String, String>?) {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
                        // A null map resumes nothing here, which leaves the continuation to the
                        // other paths.
                        if (map != null) {
                            handleGroupAttributes(map, ResumeContinuationAction(continuation, this@ChatRoomManager))
                        }
                    }

                    override fun onError(code: Int, desc: String?) {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
                        Logger2.info(
                            TAG,
                            StringDecoder.decodeFormat(
                                "FAQfaRsfFF4zAA0BCAlbHRUSDhEbHRZbAkkcEQ9PLVdIVVBHDgQDBhQbEwwSDwpxSkJHHA===",
                                code,
                                desc
                            )
                        )
                        // 仍在群内时继续重试获取群属性
                        if (isJoined()) {
                            // The retry passes this same callback object, so its success or error
                            // is handled like the first attempt's; retries go on for as long as
                            // the room stays joined and the request keeps failing.
                            V2TIMManager.getGroupManager().getGroupAttributes(getGroupId(), null, this)
                        }
                        // Each error resumes the waiting caller with true even though no
                        // attributes were applied; the retry has already started by then. The
                        // isActive checks keep a later error from resuming a continuation that is
                        // already resumed.
                        if (continuation.isActive) {
                            if (continuation !is CancellableContinuation<*>) {
                                throw Exception(
                                    StringDecoder.decode(
                                        "PhQYWkkFEktSBwwAEQ5ADTMAQBERFR8ACUIMMw5cHQENGg8ODgAeEloXFR1TDg0OGgUSXhcaHTAOGUEcBAhAFw==="
                                    )
                                )
                            }
                            // isActive is checked again and resume is wrapped, because another
                            // path may resume between the checks; a second resume throws, and here
                            // that is only logged.
                            try {
                                if (continuation.isActive) {
                                    continuation.resume(true)
                                }
                            } catch (e: Throwable) {
                                Logger2.logError(
                                    StringDecoder.decode("AAANSzsVElsfEQ==="),
                                    StringDecoder.decode("AAANSzsVElsfEQ==="),
                                    e
                                )
                            }
                        }
                    }
                }
            )
        }
    }
}
