/*
 * Loads a recommended room list and a per-game recommendation detail from the server and publishes
 * them through two LiveData fields. loadRoomList and loadDetail each launch a job in
 * viewModelScope. The job builds parameters through RoomApi and chooses a request class by
 * PartyApplication.isSecureMode(). That request runs a worker on Dispatchers.IO, which executes
 * the call blocking, parses the JSON envelope with Gson, fills the RequestRecord tagged on the
 * request, reports it to AnalyticsReporter and posts toasts to the main thread. The resulting
 * ApiResult goes through ParamEncoder to callbacks that write roomListState or detailState.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.App as PartyApplication
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Holds the two published states and the delay helpers; every network step lives in the nested job
 * classes, which get this instance as a constructor argument and write back through its LiveData
 * accessors.
 */
class RoomViewModel2 : BaseViewModel2() {
    /**
     * Fixed parts of the delay sum in addBackoff; together they add 700 ms to whatever base is
     * passed in.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Latest room page: a PageResult after a successful load, or null after a failed one, so
     * observers must treat null as the error signal rather than as "not loaded yet".
     */
    val roomListState = MutableLiveData<PageResult?>()

    /**
     * The callbacks write through this accessor instead of the field, so the same LiveData object
     * is what observers registered on.
     */
    fun roomListStateLive(): MutableLiveData<PageResult?> {
        // Masks the shared SelsaVex.SelsaVex field down to bits 1 to 3, so 0x1F becomes 0xE and
        // 0x01 becomes 0; every function in this file starts with this same step.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return roomListState
    }

    /**
     * Fire-and-forget: no Job is returned, so overlapping calls run in parallel and the last one
     * to finish decides roomListState; the coroutine is cancelled with viewModelScope when the
     * view model is cleared.
     */
    fun loadRoomList(type: Int, start: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            LoadRoomListJob(type, start, this@RoomViewModel2).invoke()
        }
    }

    /**
     * Latest game recommendation detail; written only on success, so after a failed load it keeps
     * its previous value.
     */
    val detailState = MutableLiveData<SuggestedPlaylistVideosSelectionMetadata?>()

    fun detailStateLive(): MutableLiveData<SuggestedPlaylistVideosSelectionMetadata?> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return detailState
    }

    /**
     * Launches GameRecommendRoomJob in viewModelScope; like loadRoomList, it returns nothing to
     * wait on and concurrent calls are not deduplicated.
     */
    fun loadDetail(gameType: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            GameRecommendRoomJob(gameType, this@RoomViewModel2).invoke()
        }
    }

    /**
     * Writes the computed delay to the info log; the tag and message template come from
     * StringDecoder, and the duration is the only formatted argument.
     */
    fun logDelay(duration: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", duration))
    }

    /**
     * Returns extraDelay + baseDelay + base and logs it; with the current fields, base 100 gives
     * 400 + 300 + 100 = 800. Nothing here guards against Long overflow for huge bases.
     */
    fun addBackoff(base: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = extraDelay + baseDelay + base
        logDelay(total)
        return total
    }

    /**
     * One room-list load for a given type and start offset; the pair is carried through to the
     * callback so the published PageResult says which page it answers.
     */
    class LoadRoomListJob(
        private val type: Int,
        private val start: Int,
        private val viewModel: RoomViewModel2
    ) {
        /**
         * Runs the whole load on the caller's coroutine: build params, do the request (which
         * switches to IO internally), then dispatch the ApiResult to the success or error
         * callback.
         */
        suspend fun invoke() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The returned HashMap is the same object passed on below, so prepareParams in the
            // other branch acts on it before the request reads it.
            val params: HashMap<String, Any> = RoomApi.getRecommendRoomV2(type, start)
            // Secure mode sends encoded params with forced = true; the other branch prepares the
            // map itself and sends it unencoded with forced = false. The forced value ends up in
            // RequestRecord.flag.
            if (PartyApplication.isSecureMode()) {
                // coroutineScope only adds a child scope; invoke already catches every
                // non-cancellation throwable, so resp is always an ApiResult here.
                val resp = coroutineScope { RoomListRequestDefault(true, params).invoke() }
                // The value returned by onSuccess, after it has had the chance to call the result
                // callback, is handed to onFailure together with the error callback, so each
                // outcome reaches one of the two callbacks through this chain.
                ParamEncoder.onFailure(
                    ParamEncoder.onSuccess(resp, RoomListResultCallback(type, start, viewModel)),
                    RoomListErrorCallback(viewModel)
                )
            } else {
                // Called for its effect on params, since its return value is ignored; it must run
                // before the request reads the map.
                ParamEncoder.prepareParams(params)
                val resp = coroutineScope { RoomListRequestAlt(false, false, params).invoke() }
                ParamEncoder.onFailure(
                    ParamEncoder.onSuccess(resp, RoomListResultCallback(type, start, viewModel)),
                    RoomListErrorCallback(viewModel)
                )
            }
        }

        /**
         * Secure-mode request: always encodes params through ParamEncoder.encodeParams before
         * sending, and stores forced on the request record.
         */
        class RoomListRequestDefault(
            private val forced: Boolean,
            private val params: Map<String, Any>
        ) {
            /**
             * Subclassing TypeToken keeps the generic List<RoomItem> type at runtime so Gson can
             * build an adapter for the list element type.
             */
            class RoomListTypeToken : TypeToken<List<RoomItem>>()
            /**
             * Posted to the main thread after a finished call; the ObjectRef lets it read the
             * RequestRecord after the worker has filled it.
             */
            class ShowRoomListToast(
                private val response: Response<*>,
                private val ref: Ref.ObjectRef<RequestRecord?>
            ) : Runnable {
                override fun run() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val app = PartyApplication.getInstance()
                    // On an HTTP success the server message stored in detail is shown, which is
                    // null when respCode was 0; on an HTTP failure the fixed network-error string
                    // is shown.
                    val msg = if (response.isSuccessful) ref.element?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    ToastUtil.show(app, msg)
                }
            }
            /**
             * Shown when the call threw; the record argument is only taken so the call site
             * matches, and the text is always the no-network string.
             */
            class ShowRoomListNoNetToast(record: RequestRecord?) : Runnable {
                override fun run() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val app = PartyApplication.getInstance()
                    val msg = ResourceUtils.getString(R.string.iguana_no_net)
                    ToastUtil.show(app, msg)
                }
            }

            /**
             * Switches to Dispatchers.IO so the blocking worker does not run on the caller's
             * thread.
             */
            suspend fun invoke(): ApiResult<List<RoomItem>> {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return try {
                    // The worker uses the blocking execute(), so it runs on the IO dispatcher. Any
                    // throwable that escapes, except cancellation, is turned into a Failure.
                    withContext(Dispatchers.IO) { RoomListRequestWorker(forced, params).invoke() }
                } catch (e: Throwable) {
                    // Rethrowing cancellation keeps structured concurrency intact; swallowing it
                    // would let a cancelled load still deliver a Failure to the callbacks.
                    if (e is CancellationException) throw e
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    // Same code -1 and no-network text the worker returns from its own catch, so
                    // callers cannot tell which layer produced the failure.
                    ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }

            /**
             * Does the blocking HTTP call and turns every outcome into an ApiResult; it never
             * throws, because its catch covers all Throwables.
             */
            class RoomListRequestWorker(
                private val forced: Boolean,
                private val params: Map<String, Any>
            ) {
                fun invoke(): ApiResult<List<RoomItem>> {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    var request: Request? = null
                    try {
                        // Builds the Retrofit call from the encoded params; nothing is sent until
                        // execute() below.
                        val call = ApiClient.service().get(ParamEncoder.encodeParams(params))
                        request = call.request()
                        val ref = Ref.ObjectRef<RequestRecord?>()
                        // The RequestRecord comes from the OkHttp request tag and may be absent,
                        // in which case every ref.element write below is skipped.
                        ref.element = request?.tag(RequestRecord::class.java)
                        // Set before execute() so the record already carries the flag for whatever
                        // tagging logic sees the request on its way out.
                        ref.element?.flag = forced
                        // Blocking network call; it throws on I/O failures, which lands in the
                        // catch below with code -1.
                        val response = call.execute()
                        // Non-2xx responses skip body parsing; the HTTP status and message go into
                        // the record and the failure carries the generic service-error string
                        // instead of the server text.
                        val result: ApiResult<List<RoomItem>> = if (!response.isSuccessful) {
                            val exception = HttpException(response)
                            ref.element?.code = exception.code()
                            ref.element?.label = exception.message()
                            ApiResult.Failure(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                        } else {
                            // Only the HTTP status is set here; the envelope's own status goes
                            // into level after parsing.
                            ref.element?.code = response.code()
                            // Raw string and body results skip the JSON envelope
                            if (String::class.java.isAssignableFrom(List::class.java)) {
                                val text = response.body()?.string() ?: ""
                                ApiResult.Success(text as MutableList<RoomItem>)
                            } else if (ResponseBody::class.java.isAssignableFrom(List::class.java)) {
                                ApiResult.Success(response.body() as MutableList<RoomItem>)
                            } else {
                                // use closes the body after parsing, including when Gson throws,
                                // so the connection is released.
                                response.body().use { body ->
                                    val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
                                    // The body must be a JSON object; an array or other top-level
                                    // value throws here and ends in the catch with code -1.
                                    reader.beginObject()
                                    // Starts at -1 so a response with no error field counts as a
                                    // failure: for example, a body with only the data field gives
                                    // Failure(-1, "").
                                    var respCode = -1
                                    var respMsg = ""
                                    var data: List<RoomItem>? = null
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            // Field holding the error object; its code and error
                                            // values decide success, where 0 means success.
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                val err = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                                if (err != null) {
                                                    respCode = err.code
                                                    respMsg = err.error
                                                }
                                            }
                                            // Field holding the payload; if it appears more than
                                            // once, the last occurrence wins.
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                data = GsonHolder.getGson().getAdapter(RoomListTypeToken()).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    // Fields not matched above are skipped by skipValue, so new
                                    // server fields do not break parsing.
                                    reader.endObject()
                                    // level stores the envelope code; a value of 34567 makes the
                                    // toast below show the server message.
                                    ref.element?.level = respCode
                                    // For example, an error code of 5 with message "x" gives
                                    // Failure(5, "x") even if data was present; a code of 0 with
                                    // no data field gives an empty list.
                                    if (respCode != 0) {
                                        ref.element?.detail = respMsg
                                        ApiResult.Failure(respCode, respMsg)
                                    } else if (data == null) {
                                        ApiResult.Success(emptyList<RoomItem>())
                                    } else {
                                        ApiResult.Success(data)
                                    }
                                }
                            }
                        }
                        // Elapsed time since startTime on the monotonic clock; when no record is
                        // tagged the assignment is skipped.
                        ref.element?.duration = SystemClock.elapsedRealtime() - (ref.element?.startTime ?: 0L)
                        // Runs for HTTP failures and envelope failures alike, before any toast is
                        // posted.
                        AnalyticsReporter.trackEvent(ref.element)
                        // Server-flagged results and HTTP failures are shown to the user
                        if (ref.element?.level == 34567 || !response.isSuccessful) {
                            // Toasts must be shown on the main thread, and this worker runs on an
                            // IO thread.
                            MainThread.postToMainThread(ShowRoomListToast(response, ref))
                        }
                        return result
                    } catch (e: Throwable) {
                        // The catch covers both network errors from execute() and parsing errors
                        // from the body, so malformed JSON also ends up as a no-network failure.
                        Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                        // Read again from request because ref is scoped to the try block; if the
                        // call failed before request() was assigned, no record is updated and no
                        // toast is posted.
                        val record = request?.tag(RequestRecord::class.java)
                        if (record != null) {
                            record.label = e.message
                            record.level = -1
                            record.duration = SystemClock.elapsedRealtime() - record.startTime
                            AnalyticsReporter.trackEvent(record)
                            MainThread.postToMainThread(ShowRoomListNoNetToast(record))
                        }
                        // The caller sees code -1 with the no-network text whatever the exception
                        // was.
                        return ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            }
        }

        /**
         * Non-secure request path; encoded chooses between encoded and raw params. LoadRoomListJob
         * passes false, so the map prepared by prepareParams is sent as is.
         */
        class RoomListRequestAlt(
            private val forced: Boolean,
            private val encoded: Boolean,
            private val params: Map<String, Any>
        ) {
            /**
             * Same captured List<RoomItem> type as in the secure path, kept as its own class for
             * this path.
             */
            class RoomListTypeTokenAlt : TypeToken<List<RoomItem>>()
            class ShowRoomListToastAlt(
                private val response: Response<*>,
                private val ref: Ref.ObjectRef<RequestRecord?>
            ) : Runnable {
                override fun run() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val app = PartyApplication.getInstance()
                    // Same choice as the secure path: server detail on HTTP success, fixed
                    // service-error text otherwise.
                    val msg = if (response.isSuccessful) ref.element?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    ToastUtil.show(app, msg)
                }
            }
            class ShowRoomListNoNetToastAlt(record: RequestRecord?) : Runnable {
                override fun run() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val app = PartyApplication.getInstance()
                    val msg = ResourceUtils.getString(R.string.iguana_no_net)
                    ToastUtil.show(app, msg)
                }
            }

            suspend fun invoke(): ApiResult<List<RoomItem>> {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return try {
                    // Same IO switch and catch behaviour as the secure path's invoke.
                    withContext(Dispatchers.IO) { RoomListRequestWorkerAlt(forced, encoded, params).invoke() }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }

            /**
             * Same parsing and reporting as RoomListRequestWorker; the only difference is the
             * choice of payload.
             */
            class RoomListRequestWorkerAlt(
                private val forced: Boolean,
                private val encoded: Boolean,
                private val params: Map<String, Any>
            ) {
                fun invoke(): ApiResult<List<RoomItem>> {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    var request: Request? = null
                    try {
                        val api = ApiClient.service()
                        // With encoded false, the raw map goes to the service unchanged.
                        val payload = if (encoded) ParamEncoder.encodeParams(params) else params
                        val call = api.get(payload)
                        request = call.request()
                        val ref = Ref.ObjectRef<RequestRecord?>()
                        ref.element = request?.tag(RequestRecord::class.java)
                        ref.element?.flag = forced
                        // Blocking call; failures jump to the catch, which reports the tagged
                        // record and returns code -1.
                        val response = call.execute()
                        val result: ApiResult<List<RoomItem>> = if (!response.isSuccessful) {
                            val exception = HttpException(response)
                            ref.element?.code = exception.code()
                            ref.element?.label = exception.message()
                            ApiResult.Failure(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                        } else {
                            ref.element?.code = response.code()
                            // Raw string and body results skip the JSON envelope
                            if (String::class.java.isAssignableFrom(List::class.java)) {
                                val text = response.body()?.string() ?: ""
                                ApiResult.Success(text as MutableList<RoomItem>)
                            } else if (ResponseBody::class.java.isAssignableFrom(List::class.java)) {
                                ApiResult.Success(response.body() as MutableList<RoomItem>)
                            } else {
                                // Same envelope rules as the secure path: error field absent means
                                // code -1, code 0 with no data gives an empty list.
                                response.body().use { body ->
                                    val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
                                    reader.beginObject()
                                    var respCode = -1
                                    var respMsg = ""
                                    var data: List<RoomItem>? = null
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                val err = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                                if (err != null) {
                                                    respCode = err.code
                                                    respMsg = err.error
                                                }
                                            }
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                data = GsonHolder.getGson().getAdapter(RoomListTypeTokenAlt()).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    ref.element?.level = respCode
                                    // A nonzero envelope code wins over any parsed data.
                                    if (respCode != 0) {
                                        ref.element?.detail = respMsg
                                        ApiResult.Failure(respCode, respMsg)
                                    } else if (data == null) {
                                        ApiResult.Success(emptyList<RoomItem>())
                                    } else {
                                        ApiResult.Success(data)
                                    }
                                }
                            }
                        }
                        // Duration and analytics run after parsing on every non-throwing path.
                        ref.element?.duration = SystemClock.elapsedRealtime() - (ref.element?.startTime ?: 0L)
                        AnalyticsReporter.trackEvent(ref.element)
                        // Server-flagged results and HTTP failures are shown to the user
                        if (ref.element?.level == 34567 || !response.isSuccessful) {
                            // Posted for level 34567 or any HTTP failure; the runnable reads the
                            // record later on the main thread.
                            MainThread.postToMainThread(ShowRoomListToastAlt(response, ref))
                        }
                        return result
                    } catch (e: Throwable) {
                        Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                        // No record is reported when the request object was never created.
                        val record = request?.tag(RequestRecord::class.java)
                        if (record != null) {
                            record.label = e.message
                            record.level = -1
                            record.duration = SystemClock.elapsedRealtime() - record.startTime
                            AnalyticsReporter.trackEvent(record)
                            MainThread.postToMainThread(ShowRoomListNoNetToastAlt(record))
                        }
                        // Same failure value as the secure path, so callbacks cannot tell which
                        // path ran.
                        return ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            }
        }

        /**
         * Success handler for the room list; it wraps the list in a PageResult tagged with the
         * requested type and start.
         */
        class RoomListResultCallback(
            private val type: Int,
            private val start: Int,
            private val viewModel: RoomViewModel2
        ) : (ApiResult.Success<List<RoomItem>>) -> Unit {
            /**
             * Assigning value requires the main thread; ParamEncoder is expected to call this from
             * the coroutine, which is on the main dispatcher through viewModelScope.
             */
            fun onRoomListResult(result: ApiResult.Success<List<RoomItem>>) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val list = result.value
                // A null value still publishes a page, with an empty list, so observers can tell
                // "no rooms" apart from a failed load (null state).
                if (list == null) {
                    val page = PageResult()
                    page.setType(type)
                    page.setStart(start)
                    page.setList(ArrayList())
                    viewModel.roomListStateLive().value = page
                    return
                }
                // isSecureMode is read again at delivery time, not from the mode used for the
                // request.
                if (PartyApplication.isSecureMode()) {
                    // Keeps only items where both flags are false: for items with (isEnabled,
                    // isHasMore) of (false, false), (true, false) and (false, true), only the
                    // first remains.
                    val filtered = list.filter { !it.isEnabled && !it.isHasMore }
                    val page = PageResult()
                    page.setType(type)
                    page.setStart(start)
                    page.setList(filtered)
                    viewModel.roomListStateLive().value = page
                } else {
                    val page = PageResult()
                    page.setType(type)
                    page.setStart(start)
                    // The list is passed through without a copy or filter outside secure mode.
                    page.setList(list)
                    viewModel.roomListStateLive().value = page
                }
            }

            /**
             * Function-type entry point used by ParamEncoder; it delegates so the logic has a
             * named method.
             */
            override fun invoke(result: ApiResult.Success<List<RoomItem>>) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                onRoomListResult(result)
            }
        }

        /**
         * Failure handler: the failure's code and message are not used, and observers only see the
         * state become null.
         */
        class RoomListErrorCallback(private val viewModel: RoomViewModel2) : (ApiResult.Failure) -> Unit {
            fun onRoomListError(e: ApiResult.Failure) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Publishing null replaces any earlier page, so a UI that keeps the last page must
                // cache it itself.
                viewModel.roomListStateLive().value = null
            }

            override fun invoke(e: ApiResult.Failure) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                onRoomListError(e)
            }
        }
    }

    /**
     * One detail load for a game type; the type is stamped onto the parsed result before it is
     * published.
     */
    class GameRecommendRoomJob(
        private val gameType: Int,
        private val viewModel: RoomViewModel2
    ) {
        suspend fun invoke() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Params come from RoomApi and are shared by both branches, so prepareParams below
            // acts on the same map the request reads.
            val params = RoomApi.buildGameRecommendRoom(gameType)
            // Same split as the room list: secure mode encodes params with forced = true,
            // otherwise the prepared raw map is sent with forced = false.
            if (PartyApplication.isSecureMode()) {
                val resp = coroutineScope { GameRoomRequestDefault(true, params).invoke() }
                // Only a success callback is attached, so a failed detail load changes no state
                // here; the user only sees the worker's toasts.
                ParamEncoder.onSuccess(resp, DetailResultCallback(gameType, viewModel))
            } else {
                ParamEncoder.prepareParams(params)
                // Encoded is false, so GameRoomRequestAlt sends the map unchanged.
                val resp = coroutineScope { GameRoomRequestAlt(false, false, params).invoke() }
                ParamEncoder.onSuccess(resp, DetailResultCallback(gameType, viewModel))
            }
        }

        /**
         * Secure-mode detail request; mirrors RoomListRequestDefault but parses a single
         * SuggestedPlaylistVideosSelectionMetadata object.
         */
        class GameRoomRequestDefault(
            private val forced: Boolean,
            private val params: Map<String, Any>
        ) {
            /**
             * Gives Gson the runtime type for the payload field's adapter.
             */
            class DetailTypeToken : TypeToken<SuggestedPlaylistVideosSelectionMetadata>()
            class ShowResultToast(
                private val response: Response<*>,
                private val ref: Ref.ObjectRef<RequestRecord?>
            ) : Runnable {
                override fun run() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val app = PartyApplication.getInstance()
                    // On HTTP success the server detail is shown, null when the envelope code was
                    // 0; otherwise the service-error string is shown.
                    val msg = if (response.isSuccessful) ref.element?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    ToastUtil.show(app, msg)
                }
            }
            class ShowNoNetToast(record: RequestRecord?) : Runnable {
                override fun run() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val app = PartyApplication.getInstance()
                    val msg = ResourceUtils.getString(R.string.iguana_no_net)
                    ToastUtil.show(app, msg)
                }
            }

            /**
             * Runs the blocking worker off the caller's thread and maps stray non-cancellation
             * throwables to Failure(-1).
             */
            suspend fun invoke(): ApiResult<SuggestedPlaylistVideosSelectionMetadata> {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return try {
                    withContext(Dispatchers.IO) { GameRoomRequestWorker(forced, params).invoke() }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }

            class GameRoomRequestWorker(
                private val forced: Boolean,
                private val params: Map<String, Any>
            ) {
                /**
                 * Same flow as the room-list worker: execute, classify by HTTP status, parse the
                 * envelope, record, report, and toast when needed.
                 */
                fun invoke(): ApiResult<SuggestedPlaylistVideosSelectionMetadata> {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    var request: Request? = null
                    try {
                        val call = ApiClient.service().get(ParamEncoder.encodeParams(params))
                        request = call.request()
                        val ref = Ref.ObjectRef<RequestRecord?>()
                        ref.element = request?.tag(RequestRecord::class.java)
                        ref.element?.flag = forced
                        val response = call.execute()
                        // HTTP failures carry the generic service-error text; the HTTP status goes
                        // into code and label.
                        val result: ApiResult<SuggestedPlaylistVideosSelectionMetadata> = if (!response.isSuccessful) {
                            val exception = HttpException(response)
                            ref.element?.code = exception.code()
                            ref.element?.label = exception.message()
                            ApiResult.Failure(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                        } else {
                            ref.element?.code = response.code()
                            // Raw string and body results skip the JSON envelope
                            if (String::class.java.isAssignableFrom(SuggestedPlaylistVideosSelectionMetadata::class.java)) {
                                val text = response.body()?.string() ?: ""
                                ApiResult.Success(text as SuggestedPlaylistVideosSelectionMetadata)
                            } else if (ResponseBody::class.java.isAssignableFrom(SuggestedPlaylistVideosSelectionMetadata::class.java)) {
                                ApiResult.Success(response.body() as SuggestedPlaylistVideosSelectionMetadata)
                            } else {
                                response.body().use { body ->
                                    val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
                                    // A non-object body throws here and becomes Failure(-1)
                                    // through the catch.
                                    reader.beginObject()
                                    var respCode = -1
                                    var respMsg = ""
                                    // Holds the parsed payload; it stays null when the payload
                                    // field is missing or JSON null.
                                    var result2: SuggestedPlaylistVideosSelectionMetadata? = null
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                val err = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                                if (err != null) {
                                                    respCode = err.code
                                                    respMsg = err.error
                                                }
                                            }
                                            // Payload field; if it repeats, the last occurrence
                                            // replaces earlier ones.
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                result2 = GsonHolder.getGson().getAdapter(DetailTypeToken()).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    ref.element?.level = respCode
                                    if (respCode != 0) {
                                        ref.element?.detail = respMsg
                                        ApiResult.Failure(respCode, respMsg)
                                    } else if (result2 == null) {
                                        // With code 0 and no payload, a fresh instance made
                                        // through its no-argument constructor is returned, so the
                                        // callback always gets a non-null object; this throws if
                                        // the class has no accessible no-argument constructor,
                                        // which ends in the catch.
                                        ApiResult.Success(SuggestedPlaylistVideosSelectionMetadata::class.java.newInstance())
                                    } else {
                                        ApiResult.Success(result2)
                                    }
                                }
                            }
                        }
                        // Duration uses the monotonic clock and is skipped when no record is
                        // tagged.
                        ref.element?.duration = SystemClock.elapsedRealtime() - (ref.element?.startTime ?: 0L)
                        AnalyticsReporter.trackEvent(ref.element)
                        // Server-flagged results and HTTP failures are shown to the user
                        if (ref.element?.level == 34567 || !response.isSuccessful) {
                            // Posted to the main thread because Android toasts need a Looper
                            // thread.
                            MainThread.postToMainThread(ShowResultToast(response, ref))
                        }
                        return result
                    } catch (e: Throwable) {
                        Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                        val record = request?.tag(RequestRecord::class.java)
                        if (record != null) {
                            record.label = e.message
                            record.level = -1
                            record.duration = SystemClock.elapsedRealtime() - record.startTime
                            AnalyticsReporter.trackEvent(record)
                            MainThread.postToMainThread(ShowNoNetToast(record))
                        }
                        return ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            }
        }

        /**
         * Non-secure detail request; identical to GameRoomRequestDefault except that the payload
         * is encoded only when encoded is true.
         */
        class GameRoomRequestAlt(
            private val forced: Boolean,
            private val encoded: Boolean,
            private val params: Map<String, Any>
        ) {
            class DetailTypeTokenAlt : TypeToken<SuggestedPlaylistVideosSelectionMetadata>()
            class ShowResultToastAlt(
                private val response: Response<*>,
                private val ref: Ref.ObjectRef<RequestRecord?>
            ) : Runnable {
                override fun run() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val app = PartyApplication.getInstance()
                    val msg = if (response.isSuccessful) ref.element?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    ToastUtil.show(app, msg)
                }
            }
            class ShowNoNetToastAlt(record: RequestRecord?) : Runnable {
                override fun run() {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val app = PartyApplication.getInstance()
                    val msg = ResourceUtils.getString(R.string.iguana_no_net)
                    ToastUtil.show(app, msg)
                }
            }

            suspend fun invoke(): ApiResult<SuggestedPlaylistVideosSelectionMetadata> {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return try {
                    // Same IO switch; cancellation still propagates because the catch rethrows it.
                    withContext(Dispatchers.IO) { GameRoomRequestWorkerAlt(forced, encoded, params).invoke() }
                } catch (e: Throwable) {
                    if (e is CancellationException) throw e
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }

            /**
             * Blocking worker for the non-secure path; it returns a Failure rather than throwing.
             */
            class GameRoomRequestWorkerAlt(
                private val forced: Boolean,
                private val encoded: Boolean,
                private val params: Map<String, Any>
            ) {
                fun invoke(): ApiResult<SuggestedPlaylistVideosSelectionMetadata> {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    var request: Request? = null
                    try {
                        val api = ApiClient.service()
                        // Raw params are sent when encoded is false, which is the case for every
                        // call made in this file.
                        val payload = if (encoded) ParamEncoder.encodeParams(params) else params
                        val call = api.get(payload)
                        request = call.request()
                        val ref = Ref.ObjectRef<RequestRecord?>()
                        ref.element = request?.tag(RequestRecord::class.java)
                        ref.element?.flag = forced
                        val response = call.execute()
                        val result: ApiResult<SuggestedPlaylistVideosSelectionMetadata> = if (!response.isSuccessful) {
                            val exception = HttpException(response)
                            ref.element?.code = exception.code()
                            ref.element?.label = exception.message()
                            ApiResult.Failure(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                        } else {
                            ref.element?.code = response.code()
                            // Raw string and body results skip the JSON envelope
                            if (String::class.java.isAssignableFrom(SuggestedPlaylistVideosSelectionMetadata::class.java)) {
                                val text = response.body()?.string() ?: ""
                                ApiResult.Success(text as SuggestedPlaylistVideosSelectionMetadata)
                            } else if (ResponseBody::class.java.isAssignableFrom(SuggestedPlaylistVideosSelectionMetadata::class.java)) {
                                ApiResult.Success(response.body() as SuggestedPlaylistVideosSelectionMetadata)
                            } else {
                                response.body().use { body ->
                                    val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
                                    reader.beginObject()
                                    var respCode = -1
                                    var respMsg = ""
                                    var result2: SuggestedPlaylistVideosSelectionMetadata? = null
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                val err = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                                if (err != null) {
                                                    respCode = err.code
                                                    respMsg = err.error
                                                }
                                            }
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                result2 = GsonHolder.getGson().getAdapter(DetailTypeTokenAlt()).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    // level records the envelope code whether or not the call
                                    // succeeded.
                                    ref.element?.level = respCode
                                    if (respCode != 0) {
                                        ref.element?.detail = respMsg
                                        ApiResult.Failure(respCode, respMsg)
                                    } else if (result2 == null) {
                                        // An empty instance is returned when the payload is
                                        // absent, so detailState is still updated with only the
                                        // game type set.
                                        ApiResult.Success(SuggestedPlaylistVideosSelectionMetadata::class.java.newInstance())
                                    } else {
                                        ApiResult.Success(result2)
                                    }
                                }
                            }
                        }
                        ref.element?.duration = SystemClock.elapsedRealtime() - (ref.element?.startTime ?: 0L)
                        AnalyticsReporter.trackEvent(ref.element)
                        // Server-flagged results and HTTP failures are shown to the user
                        if (ref.element?.level == 34567 || !response.isSuccessful) {
                            // Toast on level 34567 or on any HTTP failure.
                            MainThread.postToMainThread(ShowResultToastAlt(response, ref))
                        }
                        return result
                    } catch (e: Throwable) {
                        Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                        val record = request?.tag(RequestRecord::class.java)
                        if (record != null) {
                            record.label = e.message
                            record.level = -1
                            record.duration = SystemClock.elapsedRealtime() - record.startTime
                            AnalyticsReporter.trackEvent(record)
                            MainThread.postToMainThread(ShowNoNetToastAlt(record))
                        }
                        // Code -1 with the no-network text for every thrown error, including
                        // parsing errors.
                        return ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            }
        }

        /**
         * Success handler for the detail; it writes the requested game type onto the result so
         * observers know which game the detail belongs to.
         */
        class DetailResultCallback(
            private val gameType: Int,
            private val viewModel: RoomViewModel2
        ) : (ApiResult.Success<SuggestedPlaylistVideosSelectionMetadata>) -> Unit {
            fun onDetailResult(result: ApiResult.Success<SuggestedPlaylistVideosSelectionMetadata>) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // value can be null only if the ApiResult was built with null; in that case the
                // state is left unchanged.
                val data = result.value
                if (data != null) {
                    // The object is mutated in place before publishing, so the type is already set
                    // when observers receive it.
                    data.gameType = gameType
                    viewModel.detailStateLive().value = data
                }
            }

            /**
             * Function-type entry point that ParamEncoder.onSuccess calls; it delegates to the
             * named handler.
             */
            override fun invoke(result: ApiResult.Success<SuggestedPlaylistVideosSelectionMetadata>) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                onDetailResult(result)
            }
        }
    }
}
