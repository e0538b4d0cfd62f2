/*
 * Backs a room's online-user screen. loadOnlineUsers fetches one page of users for a room and
 * start offset and publishes it through userInfoLiveData. subscribeUsers sends one batch request
 * for the listed users that are both offline and unsubscribed, then publishes true or false
 * through subscribeLiveData. Both launch in viewModelScope and pick a request path from
 * Strategycentertadvappinfo.isReady(): a body built by SignedApiClient.toRequestBody, or a map
 * passed to SignedApiClient.sign and posted as is. Each path hops to the IO dispatcher, executes
 * the Retrofit call, parses the JSON envelope into an ApiResult, updates the analytics record
 * tagged on the request and posts toasts to the main thread.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Apart from the two LiveData holders, no state is shared between calls. Each load or subscribe
 * call launches its own coroutine, so overlapping calls post their results in the order they
 * complete, not the order they were made.
 */
class UserOnlineViewModel : BaseViewModel2() {
    /**
     * Reading this property also runs the SelsaVex masking step before handing back the same
     * backing instance.
     */
    val userInfoLiveData = mg2<CountryCodeSelectCell>()
        get() {
            // "and 0xe" keeps only bits 1 to 3 and clears all others, so SelsaVex always ends up
            // an even value from 0 to 14. For example, 15 becomes 14 and 0x1F also becomes 14.
            // Every entry point in this class repeats this step.
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
    /**
     * Receives true after a batch subscribe takes the success branch and false after it takes the
     * failure branch. Nothing is posted when subscribeUsers finds no eligible user. Callers reach
     * it through holder().
     */
    val subscribeLiveData = mg2<Boolean>()

    /**
     * Read only by computeNextDelay, together with stepDelay. Neither field is reassigned in this
     * class, so together they always add 700.
     */
    private var baseDelay = 300L
    private var stepDelay = 400L

    /**
     * Adds 700 to the given delay and logs the sum. For example, 100 yields 800 and 0 yields 700.
     * A negative input can bring the result below 700, and no upper bound is applied.
     */
    fun computeNextDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val next = stepDelay + baseDelay + delay
        logDelay(next)
        return next
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Both the tag and the message pattern are resolved at call time, and the computed delay
        // is formatted into the message.
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * A user is included only if getOnlineStatus() is at most 0 and subscribeStatus.toIntOrZero()
     * is at most 0. For example, users (id 5, offline, unsubscribed), (id 7, online) and (id 9,
     * offline, unsubscribed) produce the id string "5,9".
     */
    fun subscribeUsers(userList: List<UserItem>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The comma goes in before every id except the first, so the joined string has no
            // leading or trailing separator.
            val sb = StringBuffer()
            userList.forEach { user ->
                if (user.getOnlineStatus() <= 0 && user.subscribeStatus.toIntOrZero() <= 0) {
                    if (sb.isNotEmpty()) {
                        sb.append(",")
                    }
                    sb.append(user.getUserId())
                }
            }
            // With no eligible user, no request is sent and subscribeLiveData is left unchanged,
            // so observers get no result for this call.
            if(sb.isEmpty()){
                return@launch
            }
            val subscribeParams = SubscribeApi.batchSubcribe(sb.toString())
            // The ready branch uses the wrapped-body path with the analytics flag true. The other
            // branch hands the params to SignedApiClient.sign first and then takes the alt path
            // with flag and body both false, so the map itself is posted.
            val subscribeResult = if (Strategycentertadvappinfo.isReady()) {
                CoroutineScopes.runScoped {
                    batchSubscribeWrapper(true, subscribeParams)
                }
            } else {
                SignedApiClient.sign(subscribeParams)
                CoroutineScopes.runScoped {
                    batchSubscribeAltWrapper(false, false, subscribeParams)
                }
            }
            // The block given to onSuccess posts true and the block given to onFailure posts
            // false. Any data in the response is ignored.
            SignedApiClient.onFailure(SignedApiClient.onSuccess(subscribeResult) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                holder().m(true)
            }) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                holder().m(false)
            }
        }
    }

    /**
     * start is sent to the server as the paging offset and is copied onto the returned page, so
     * observers know which offset produced it.
     */
    fun loadOnlineUsers(roomId: Long, start: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val userListParams = RoomApi.getUserOnlineListV2(roomId, start)
            // The path is chosen the same way as in subscribeUsers: either the wrapped body with
            // flag true, or params signed first and posted as a map with both flags false.
            val userListResult = if (Strategycentertadvappinfo.isReady()) {
                CoroutineScopes.runScoped {
                    userOnlineListWrapper(true, userListParams)
                }
            } else {
                SignedApiClient.sign(userListParams)
                CoroutineScopes.runScoped {
                    userOnlineListAltWrapper(false, false, userListParams)
                }
            }
            SignedApiClient.onFailure(SignedApiClient.onSuccess(userListResult) { success ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // The value is cast to a nullable CountryCodeSelectCell. When the envelope carried
                // no data, the list parsers return a newly constructed instance instead of null,
                // so start can still be stamped on it.
                val page = success.value as CountryCodeSelectCell?
                page?.start = start
                userInfoLiveData.m(page)
            }) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // A failed load posts null, so observers must read null as a failure and not as an
                // empty page.
                userInfoLiveData.m(null)
            }
        }
    }

    /**
     * Returns the same subscribeLiveData instance on every call. Both outcome blocks in
     * subscribeUsers post through it.
     */
    fun holder(): mg2<Boolean> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return subscribeLiveData
    }

    /**
     * Moves the blocking call onto the IO dispatcher. Cancellation is rethrown; any other Throwable
     * thrown there becomes ApiError(-1) with the no-network string.
     */
    private suspend fun batchSubscribeWrapper(
        tracked: Boolean,
        payload: Map<String, Any>
    ): ApiResult<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                batchSubscribeCall(tracked, payload)
            }
        } catch (error: Throwable) {
            // Rethrowing lets viewModelScope cancellation end the coroutine. If it were caught
            // here, a cleared ViewModel would receive an error result and go on to post it.
            if (error is CancellationException) throw error
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * call.execute blocks until the response arrives, which is why this runs under the IO wrapper.
     * The error code it returns depends on the outcome: the HTTP status for a non-2xx response,
     * the envelope status for a 2xx body whose status is nonzero, and -1 for any thrown error,
     * including a parse failure inside readBatchBody.
     */
    private suspend fun batchSubscribeCall(
        tracked: Boolean,
        payload: Map<String, Any>
    ): ApiResult<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Declared outside try so the catch block can still reach the request's analytics tag when
        // execute or parsing throws. If post itself throws, request stays null, and the catch
        // block records nothing and shows no toast.
        var request: Request? = null
        return try {
            val call = ApiClient.getApiService().post(SignedApiClient.toRequestBody(payload))
            request = call.request()
            val ref = ValueHolder<BillingParcelable?>()
            // The BillingParcelable tag is the analytics record for this call, and the catch block
            // reads the same object back through request.tag. When the request carries no tag,
            // every ref.value update below is skipped.
            ref.value = request?.tag(BillingParcelable::class.java)?.also { it.flag = tracked }
            // Retrofit's execute does not throw for HTTP error statuses. They arrive as a response
            // whose isSuccessful is false.
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                // The HttpException is built only to read the status code and message from the
                // response. It is never thrown.
                val exception = HttpException(response)
                ref.value?.code = exception.code()
                ref.value?.label = exception.message()
                // A non-2xx answer, such as 503, becomes ApiError(503) with the join-room-service
                // error text as its message.
                ApiResult.ApiError(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                ref.value?.code = response.code()
                readBatchBody(response, ref)
            }
            // duration is the time in milliseconds since the record's timestamp. This assumes the
            // timestamp was taken from the same elapsedRealtime clock.
            ref.value?.run {
                this.duration = SystemClock.elapsedRealtime() - this.timestamp
            }
            // The event is reported even when no tag exists, in which case null is passed.
            AnalyticsReporter.trackEvent(ref.value)
            // Server-flagged responses and HTTP failures are shown to the user
            if (ref.value?.level == 34567 || !response.isSuccessful) {
                // The Runnable reads ref.value when it runs on the main thread, not when it is
                // posted.
                MainThread.postToMainThread(SuccessToastTask(response, ref))
            }
            result
        } catch (error: Throwable) {
            // Any Throwable ends up here, including a JSON error from readBatchBody, and it is
            // reported to the caller as no network with code -1.
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            request?.tag(BillingParcelable::class.java)?.let { param ->
                param.label = error.message
                // Level -1 marks the record as a thrown-error outcome, separate from envelope
                // statuses such as 0 for success.
                param.level = -1
                param.duration = SystemClock.elapsedRealtime() - param.timestamp
                AnalyticsReporter.trackEvent(param)
                MainThread.postToMainThread(NoNetToastTask(param))
            }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Parses a 2xx body as a JSON object envelope. The field matching the first decoded name is
     * read as DelayConfig2, whose retryCount becomes the status and whose error becomes the
     * message. The field matching the second is read as data, and all other fields are skipped.
     * Status 0 means success. For example, status 3 with error text "x" gives ApiError(3, "x") and
     * also stores "x" in detail for the toast.
     */
    private fun readBatchBody(
        response: Response<ResponseBody>,
        ref: ValueHolder<BillingParcelable?>
    ): ApiResult<*> {
        var message = ""
        if (String::class.java.isAssignableFrom(Any::class.java)) {
            val text = response.body()?.string()
            if (text != null) {
                message = text
            }
            return ApiResult.ApiSuccess(message)
        }
        if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
            return ApiResult.ApiSuccess(response.body() as Any)
        }
        // use closes the response body once parsing ends, including when the reader throws.
        return response.body().use { body ->
            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
            // If the top-level value is not an object, beginObject throws, and the caller turns
            // that into ApiError(-1).
            reader.beginObject()
            // Stays -1 when the status field is missing or null, so an envelope without it counts
            // as an error with an empty message.
            var status = -1
            var data: Any? = null
            // If a field occurs twice, the later occurrence overwrites the earlier one, because
            // both variables are simply reassigned.
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                    val config = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                    if (config != null) {
                        status = config.retryCount
                        message = config.error
                    }
                    continue
                }
                if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                    // With the Any type, Gson builds a generic tree of maps, lists and primitives
                    // instead of a typed object.
                    val adapter = GsonUtils.getGson().getAdapter(ObjectTypeToken())
                    data = adapter.read(reader)
                    continue
                }
                // skipValue consumes the whole value of an unknown field, nested objects included,
                // so the loop lands on the next name.
                reader.skipValue()
            }
            reader.endObject()
            // The status is stored as level before branching. A level of 34567 later makes the
            // calling method post its toast.
            ref.value?.level = status
            if (status != 0) {
                ref.value?.detail = message
                ApiResult.ApiError(status, message)
            } else if (data == null) {
                // Absent or null data still yields a success, carrying a new empty Any so the
                // value is never null.
                ApiResult.ApiSuccess(Any())
            } else {
                ApiResult.ApiSuccess(data)
            }
        }
    }

    /**
     * Has the same IO hop and error mapping as batchSubscribeWrapper but forwards both flags.
     * subscribeUsers calls it with false for both.
     */
    private suspend fun batchSubscribeAltWrapper(
        flag: Boolean,
        body: Boolean,
        payload: Map<String, Any>
    ): ApiResult<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                batchSubscribeAltCall(flag, body, payload)
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Differs from batchSubscribeCall only in its body choice, parser and toast tasks. When body
     * is true the payload goes through toRequestBody; otherwise the map itself is posted.
     */
    private suspend fun batchSubscribeAltCall(
        flag: Boolean,
        body: Boolean,
        payload: Map<String, Any>
    ): ApiResult<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var request: Request? = null
        return try {
            val service = ApiClient.getApiService()
            val call = service.post(if (body) SignedApiClient.toRequestBody(payload) else payload)
            request = call.request()
            val ref = ValueHolder<BillingParcelable?>()
            ref.value = request?.tag(BillingParcelable::class.java)?.also { it.flag = flag }
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                ref.value?.code = exception.code()
                ref.value?.label = exception.message()
                ApiResult.ApiError(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                ref.value?.code = response.code()
                readAltBody(response, ref)
            }
            ref.value?.run {
                this.duration = SystemClock.elapsedRealtime() - this.timestamp
            }
            AnalyticsReporter.trackEvent(ref.value)
            // readAltBody sets detail only for a nonzero envelope status. So at level 34567 the
            // toast shows the server's message, while an HTTP failure shows the fixed error
            // string.
            if (ref.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(AltSuccessToastTask(response, ref))
            }
            result
        } catch (error: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            request?.tag(BillingParcelable::class.java)?.let { param ->
                param.label = error.message
                param.level = -1
                param.duration = SystemClock.elapsedRealtime() - param.timestamp
                AnalyticsReporter.trackEvent(param)
                MainThread.postToMainThread(AltNoNetToastTask(param))
            }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Follows the same envelope rules as readBatchBody. Data is read through AltObjectTypeToken,
     * which also captures Any, so the resulting values have the same shape.
     */
    private fun readAltBody(
        response: Response<ResponseBody>,
        ref: ValueHolder<BillingParcelable?>
    ): ApiResult<*> {
        var message = ""
        if (String::class.java.isAssignableFrom(Any::class.java)) {
            val text = response.body()?.string()
            if (text != null) {
                message = text
            }
            return ApiResult.ApiSuccess(message)
        }
        if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
            return ApiResult.ApiSuccess(response.body() as Any)
        }
        return response.body().use { body ->
            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            var status = -1
            var data: Any? = null
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                    val config = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                    if (config != null) {
                        status = config.retryCount
                        message = config.error
                    }
                    continue
                }
                if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                    val adapter = GsonUtils.getGson().getAdapter(AltObjectTypeToken())
                    data = adapter.read(reader)
                    continue
                }
                reader.skipValue()
            }
            reader.endObject()
            ref.value?.level = status
            if (status != 0) {
                ref.value?.detail = message
                ApiResult.ApiError(status, message)
            } else if (data == null) {
                ApiResult.ApiSuccess(Any())
            } else {
                ApiResult.ApiSuccess(data)
            }
        }
    }

    /**
     * Runs loadOnlineUsers' ready path on the IO dispatcher, with the same cancellation and error
     * mapping as the other wrappers.
     */
    private suspend fun userOnlineListWrapper(
        tracked: Boolean,
        payload: Map<String, Any>
    ): ApiResult<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                userOnlineListCall(tracked, payload)
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Matches batchSubscribeCall step for step, except that a 2xx body is parsed by
     * readUserListBody into a CountryCodeSelectCell.
     */
    private suspend fun userOnlineListCall(
        tracked: Boolean,
        payload: Map<String, Any>
    ): ApiResult<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var request: Request? = null
        return try {
            val call = ApiClient.getApiService().post(SignedApiClient.toRequestBody(payload))
            request = call.request()
            val ref = ValueHolder<BillingParcelable?>()
            ref.value = request?.tag(BillingParcelable::class.java)?.also { it.flag = tracked }
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                ref.value?.code = exception.code()
                ref.value?.label = exception.message()
                ApiResult.ApiError(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                ref.value?.code = response.code()
                readUserListBody(response, ref)
            }
            ref.value?.run {
                this.duration = SystemClock.elapsedRealtime() - this.timestamp
            }
            AnalyticsReporter.trackEvent(ref.value)
            if (ref.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(UserListSuccessToastTask(response, ref))
            }
            result
        } catch (error: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            request?.tag(BillingParcelable::class.java)?.let { param ->
                param.label = error.message
                param.level = -1
                param.duration = SystemClock.elapsedRealtime() - param.timestamp
                AnalyticsReporter.trackEvent(param)
                MainThread.postToMainThread(UserListNoNetToastTask(param))
            }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Uses the same status rules as readBatchBody. A success result always carries a
     * CountryCodeSelectCell, either parsed from the data field or newly constructed.
     */
    private fun readUserListBody(
        response: Response<ResponseBody>,
        ref: ValueHolder<BillingParcelable?>
    ): ApiResult<*> {
        var message = ""
        if (String::class.java.isAssignableFrom(CountryCodeSelectCell::class.java)) {
            val text = response.body()?.string()
            if (text != null) {
                message = text
            }
            return ApiResult.ApiSuccess(message as CountryCodeSelectCell)
        }
        if (ResponseBody::class.java.isAssignableFrom(CountryCodeSelectCell::class.java)) {
            return ApiResult.ApiSuccess(response.body() as CountryCodeSelectCell)
        }
        // Same envelope parsing as readBatchBody, except data is read as CountryCodeSelectCell.
        return response.body().use { body ->
            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            var status = -1
            var data: Any? = null
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                    val config = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                    if (config != null) {
                        status = config.retryCount
                        message = config.error
                    }
                    continue
                }
                if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                    // UserInfoTypeToken makes Gson bind the data object to CountryCodeSelectCell,
                    // which is the type loadOnlineUsers casts to.
                    val adapter = GsonUtils.getGson().getAdapter(UserInfoTypeToken())
                    data = adapter.read(reader)
                    continue
                }
                reader.skipValue()
            }
            reader.endObject()
            ref.value?.level = status
            if (status != 0) {
                ref.value?.detail = message
                ApiResult.ApiError(status, message)
            } else if (data == null) {
                // If data is missing, an empty CountryCodeSelectCell is created reflectively. This
                // needs a public no-arg constructor; otherwise the exception is caught by the
                // caller and reported as no network.
                ApiResult.ApiSuccess(CountryCodeSelectCell::class.java.newInstance())
            } else {
                ApiResult.ApiSuccess(data)
            }
        }
    }

    /**
     * Runs the unsigned-body list request on the IO dispatcher. loadOnlineUsers calls it with
     * false for both flags.
     */
    private suspend fun userOnlineListAltWrapper(
        flag: Boolean,
        body: Boolean,
        payload: Map<String, Any>
    ): ApiResult<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                userOnlineListAltCall(flag, body, payload)
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Serves loadOnlineUsers when Strategycentertadvappinfo is not ready. Since body is false
     * there, the map already passed to SignedApiClient.sign is posted without toRequestBody.
     */
    private suspend fun userOnlineListAltCall(
        flag: Boolean,
        body: Boolean,
        payload: Map<String, Any>
    ): ApiResult<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var request: Request? = null
        return try {
            val service = ApiClient.getApiService()
            val call = service.post(if (body) SignedApiClient.toRequestBody(payload) else payload)
            request = call.request()
            val ref = ValueHolder<BillingParcelable?>()
            ref.value = request?.tag(BillingParcelable::class.java)?.also { it.flag = flag }
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                ref.value?.code = exception.code()
                ref.value?.label = exception.message()
                ApiResult.ApiError(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                ref.value?.code = response.code()
                readUserListAltBody(response, ref)
            }
            ref.value?.run {
                this.duration = SystemClock.elapsedRealtime() - this.timestamp
            }
            AnalyticsReporter.trackEvent(ref.value)
            if (ref.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(UserAltSuccessToastTask(response, ref))
            }
            result
        } catch (error: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            request?.tag(BillingParcelable::class.java)?.let { param ->
                param.label = error.message
                param.level = -1
                param.duration = SystemClock.elapsedRealtime() - param.timestamp
                AnalyticsReporter.trackEvent(param)
                MainThread.postToMainThread(UserAltNoNetToastTask(param))
            }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Same as readUserListBody, but data is read through UserAltInfoTypeToken. When data is
     * absent, an empty CountryCodeSelectCell is also constructed reflectively.
     */
    private fun readUserListAltBody(
        response: Response<ResponseBody>,
        ref: ValueHolder<BillingParcelable?>
    ): ApiResult<*> {
        var message = ""
        if (String::class.java.isAssignableFrom(CountryCodeSelectCell::class.java)) {
            val text = response.body()?.string()
            if (text != null) {
                message = text
            }
            return ApiResult.ApiSuccess(message as CountryCodeSelectCell)
        }
        if (ResponseBody::class.java.isAssignableFrom(CountryCodeSelectCell::class.java)) {
            return ApiResult.ApiSuccess(response.body() as CountryCodeSelectCell)
        }
        return response.body().use { body ->
            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            var status = -1
            var data: Any? = null
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                    val config = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                    if (config != null) {
                        status = config.retryCount
                        message = config.error
                    }
                    continue
                }
                if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                    val adapter = GsonUtils.getGson().getAdapter(UserAltInfoTypeToken())
                    data = adapter.read(reader)
                    continue
                }
                reader.skipValue()
            }
            reader.endObject()
            ref.value?.level = status
            if (status != 0) {
                ref.value?.detail = message
                ApiResult.ApiError(status, message)
            } else if (data == null) {
                ApiResult.ApiSuccess(CountryCodeSelectCell::class.java.newInstance())
            } else {
                ApiResult.ApiSuccess(data)
            }
        }
    }

    /**
     * Subclassing TypeToken keeps the type argument available at runtime, which getAdapter needs.
     * Two of these tokens capture Any, and the other two capture CountryCodeSelectCell.
     */
    class ObjectTypeToken : TypeToken<Any>()

    class AltObjectTypeToken : TypeToken<Any>()

    class UserInfoTypeToken : TypeToken<CountryCodeSelectCell>()

    class UserAltInfoTypeToken : TypeToken<CountryCodeSelectCell>()

    /**
     * For a 2xx response the toast shows the server message stored in detail; for any other
     * response it shows the join-room-service error text. If detail was never set, null is passed
     * to showToast.
     */
    private class SuccessToastTask(
        private val response: Response<ResponseBody>,
        private val ref: ValueHolder<BillingParcelable?>
    ) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.showToast(
                Strategycentertadvappinfo.getInstance(),
                if (response.isSuccessful) ref.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }
    }

    /**
     * Same toast choice as SuccessToastTask, posted by batchSubscribeAltCall.
     */
    private class AltSuccessToastTask(
        private val response: Response<ResponseBody>,
        private val ref: ValueHolder<BillingParcelable?>
    ) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.showToast(
                Strategycentertadvappinfo.getInstance(),
                if (response.isSuccessful) ref.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }
    }

    /**
     * Same toast choice as SuccessToastTask, posted by userOnlineListCall.
     */
    private class UserListSuccessToastTask(
        private val response: Response<ResponseBody>,
        private val ref: ValueHolder<BillingParcelable?>
    ) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.showToast(
                Strategycentertadvappinfo.getInstance(),
                if (response.isSuccessful) ref.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }
    }

    /**
     * Same toast choice as SuccessToastTask, posted by userOnlineListAltCall.
     */
    private class UserAltSuccessToastTask(
        private val response: Response<ResponseBody>,
        private val ref: ValueHolder<BillingParcelable?>
    ) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.showToast(
                Strategycentertadvappinfo.getInstance(),
                if (response.isSuccessful) ref.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }
    }

    /**
     * Posted after a thrown error. The toast shows the no-network string whatever record is passed
     * in.
     */
    private class NoNetToastTask(@Suppress("UNUSED_PARAMETER") param: BillingParcelable) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Shows the no-network toast for errors thrown in batchSubscribeAltCall.
     */
    private class AltNoNetToastTask(@Suppress("UNUSED_PARAMETER") param: BillingParcelable) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Shows the no-network toast for errors thrown in userOnlineListCall.
     */
    private class UserListNoNetToastTask(@Suppress("UNUSED_PARAMETER") param: BillingParcelable) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Shows the no-network toast for errors thrown in userOnlineListAltCall.
     */
    private class UserAltNoNetToastTask(@Suppress("UNUSED_PARAMETER") param: BillingParcelable) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
