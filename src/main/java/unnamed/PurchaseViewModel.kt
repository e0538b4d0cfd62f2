/*
 * A view model that starts purchase, use, give-away and ring-sending actions in viewModelScope and
 * reports their outcomes to screens. Outcomes arrive as PurchaseState events on resultEvents,
 * which screens read through the results flow. The item chosen on screen is kept in selectedBean,
 * and only that item has isShown set; the current choice is mirrored into resultStateFlow. The
 * private request helpers post the parameter map, parse a JSON envelope into an ApiResult, record
 * status and timing on the request's BillingParcelable tag, report it to AnalyticsReporter and
 * post toasts to the main thread.
 */
package unnamed

import android.util.Log
import unnamed.ItemBatch.Item
import unnamed.RoomListResponse.RoomInfo
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import selsavex.SelsaVex

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import selraren.greater.safely.MainApplication
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

class PurchaseViewModel : BaseViewModel2() {

    /**
     * Each action has a success case carrying its payload and a fail case carrying an ApiError.
     * Equality and hashing use only that single field, so two events of the same case with equal
     * payloads are equal, while events of different cases never are, even when their payloads
     * match.
     */
    sealed class PurchaseState<out T> {
        class UidSuccess(val data: RoomInfo) : PurchaseState<RoomInfo>() {

            override fun equals(other: Any?): Boolean {
                // Every member in this file begins by ANDing the shared SelsaVex field with 0xe.
                // This can only clear bits and never set them: a value of 7 becomes 6, and 1
                // becomes 0.
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is UidSuccess) return false

                // Only data is compared, so the result follows RoomInfo's own equals.
                if (data != other.data) return false

                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // The hash is the payload's hash, which keeps it consistent with equals: equal
                // events hash alike.
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "UidSuccess(data=$data)"
            }

        }

        class UidFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is UidFail) return false

                // Failures compare by their ApiError alone, so two failures with equal errors are
                // treated as the same event.
                if (error != other.error) return false

                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "UidFail(error=$error)"
            }
        }

        class BuySuccess(val data: Item) : PurchaseState<Item>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is BuySuccess) return false
                if (data != other.data) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "BuySuccess(data=$data)"
            }
        }

        class BuyFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is BuyFail) return false
                if (error != other.error) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "BuyFail(error=$error)"
            }
        }

        class UsedSuccess(val data: Item) : PurchaseState<Item>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is UsedSuccess) return false
                if (data != other.data) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "UsedSuccess(data=$data)"
            }
        }

        class UsedFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is UsedFail) return false
                if (error != other.error) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "UsedFail(error=$error)"
            }
        }

        class GiveAwaySuccess(val data: Item) : PurchaseState<Item>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is GiveAwaySuccess) return false
                if (data != other.data) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "GiveAwaySuccess(data=$data)"
            }
        }

        class GiveAwayFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is GiveAwayFail) return false
                if (error != other.error) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "GiveAwayFail(error=$error)"
            }
        }

        class SendRingSuccess(val data: Item) : PurchaseState<Item>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is SendRingSuccess) return false
                if (data != other.data) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return data.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "SendRingSuccess(data=$data)"
            }
        }

        class SendRingFail(val error: ApiError) : PurchaseState<ApiError>() {
            override fun equals(other: Any?): Boolean {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                if (this === other) return true
                if (other !is SendRingFail) return false
                if (error != other.error) return false
                return true
            }

            override fun hashCode(): Int {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return error.hashCode()
            }

            override fun toString(): String {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return "SendRingFail(error=$error)"
            }
        }
    }

    /**
     * The item whose isShown flag is currently true. selectBean and publishResult clear the old
     * item's flag before replacing it, so at most one item tracked here shows as selected.
     */
    var selectedBean: Item? = null
    /**
     * Typed Any? because it holds a RoomInfo after publishResult and an Item after selectBean. It
     * starts as null and returns to null after publishResult(null) or selectBean(null).
     */
    val resultStateFlow = MutableStateFlow<Any?>(null)
    val resultEvents = mg2<PurchaseState<Any>>()
    /**
     * The Flow form of resultEvents, produced by asJoinEvent through asFlow. Collectors receive
     * the PurchaseState values emitted by the action handlers.
     */
    val results = resultEvents.asJoinEvent()
    val beanEvents = mg2<Item?>(null)
    /**
     * The Flow form of beanEvents. It starts from null and then carries each item passed to
     * emitBean.
     */
    val beans = beanEvents.asJoinEvent()

    /**
     * Together with extraDelay this adds a fixed 700 ms to every computeDelay result. Both fields
     * are private and nothing in this class changes them.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Returns the two fixed delays plus the duration passed in and logs the sum. For example,
     * computeDelay(500) gives 300 + 400 + 500 = 1200. A negative duration can bring the total
     * below 700.
     */
    fun computeDelay(duration: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = baseDelay + extraDelay + duration
        logDelay(total)
        return total
    }

    fun logDelay(total: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Logs the total at info level. The tag and message format both come from StringDecoder.
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total))
    }

    /**
     * Launching in viewModelScope ties the purchase to this view model's lifetime, so the purchase
     * is cancelled when the view model is cleared.
     */
    fun buy(product: RoomInfo) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            // The product's code is sent; BuyPrettyUidCoroutine hands the result to
            // BuySuccessHandler or BuyFailHandler.
            BuyPrettyUidCoroutine(product, this@PurchaseViewModel).execute()
        }
    }

    /**
     * The view model is handed to sendRingCoroutine, which does its own result handling.
     */
    fun giveAway(bean: Item, uid: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            sendRingCoroutine(bean, uid, this@PurchaseViewModel)
        }
    }

    /**
     * The call returns at once. The network work and its result handling run later inside the
     * launched coroutine.
     */
    fun sendRing(bean: Item, num: Int, delayMs: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            // giveAwayProductSuspend takes delayMs before num, the reverse of this method's
            // parameter order.
            giveAwayProductSuspend(bean, delayMs, num)
        }
    }

    /**
     * Clears the current selection first, so the old item's isShown flag is reset, and then
     * publishes the product. A null product leaves both selectedBean and resultStateFlow empty.
     */
    fun publishResult(product: RoomInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedBean?.isShown = false
        selectedBean = null
        resultStateFlow.value = product
    }

    /**
     * The order of steps matters. The old flag is cleared before the new one is set, so
     * reselecting the same item leaves it shown: false is written first and then overwritten with
     * true. Passing null only hides the previous item.
     */
    fun selectBean(bean: Item?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        selectedBean?.isShown = false
        bean?.isShown = true
        selectedBean = bean
        resultStateFlow.value = bean
    }

    fun useItem(product: Item, num: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            // SendRingCoroutine receives this view model so it can report its outcome itself.
            SendRingCoroutine(product, num, this@PurchaseViewModel).invoke()
        }
    }
    fun emitBean(bean: Item?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Hands the item, which may be null, to beanEvents. Collectors of beans then receive it.
        beanEvents.m(bean)
    }

    fun bindUid(bean: Item) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            // ProductFetchCoroutine receives the item and this view model and does its own result
            // handling.
            ProductFetchCoroutine(bean, this@PurchaseViewModel).invoke()
        }
    }

    /**
     * Builds the parameters from the item's durationSeconds, the receiver id and the count, then
     * picks one of two send paths based on MainApplication.isEnabled(). The cast result is handed
     * to BuyProductSuccessCallback and BuyProductErrorCallback.
     */
    private suspend fun giveAwayProductSuspend(info: ThemeInfo, receiverId: Int, count: Int) {
        val params = RequestParams.createTripleIdParams(info.durationSeconds, receiverId, count)
        val result = if (MainApplication.isEnabled()) {
            ringSend(true, params)
        } else {
            // The parameters are signed only on this path, before ringSendWithFlag is called. The
            // enabled path sends them unsigned.
            JsonBodies.sign(params)
            ringSendWithFlag(false, false, params)
        }
        (result as ApiResult<Map<String?, Void?>?>).handleResult(BuyProductSuccessCallback(this, info), BuyProductErrorCallback(this))
    }

    /**
     * Runs giveAwayRequest on the IO dispatcher, because it blocks on call.execute(). Any failure
     * other than cancellation is logged and becomes ApiError(-1) with the no-network message, so
     * the caller always gets an ApiResult back.
     */
    private suspend fun giveAwayDispatch(flag: Boolean, params: Map<String, Any>): ApiResult<Any> {
        return coroutineScope {
            try {
                withContext(CoroutineDispatchers.io()) {
                    giveAwayRequest(flag, params)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown rather than converted. Turning it into an ApiError
                // would let a cancelled coroutine carry on as if the network had failed.
                if (e is CancellationException) throw e
                Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    /**
     * Identical to giveAwayDispatch, except that it passes encode through to decide whether the
     * parameter map is encoded before posting.
     */
    private suspend fun giveAwayFlaggedDispatch(flag: Boolean, encode: Boolean, params: Map<String, Any>): ApiResult<Any> {
        return coroutineScope {
            try {
                withContext(CoroutineDispatchers.io()) {
                    giveAwayFlaggedRequest(flag, encode, params)
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    /**
     * Sends the request synchronously and turns the reply into an ApiResult. It must run off the
     * main thread, which the dispatch wrappers ensure by moving to the IO dispatcher.
     */
    private suspend fun giveAwayRequest(flag: Boolean, params: Map<String, Any>): ApiResult<Any> {
        // Declared outside the try block so the catch block can still reach the request's tag. It
        // stays null if the failure happens before call.request() returns.
        var request: Request? = null
        return try {
            val call = ApiClient.getApiService().requestPost(params.encode())
            request = call.request()
            // Timing and status of the call are recorded on the tag attached to the request
            val holder = ValueHolder<BillingParcelable?>()
            // The tag may be absent. Every later write goes through ?., so in that case nothing is
            // recorded on the tag, but the request still proceeds.
            holder.value = request?.tag(BillingParcelable::class.java)
            holder.value?.flag = flag
            val response = call.execute()
            val result = when (response.isSuccessful) {
                true -> {
                    holder.value?.code = response.code()
                    var message = ""
                    var status = -1
                    var data: Any? = null
                    when {
                        // Any is neither a String nor a ResponseBody, so both of these checks are
                        // false and the JSON branch below is the one taken.
                        String::class.java.isAssignableFrom(Any::class.java)
                        -> ApiResult.ApiSuccess(response.body()?.string() ?: "")
                        ResponseBody::class.java.isAssignableFrom(Any::class.java)
                        -> ApiResult.ApiSuccess(response.body() ?: throw NullPointerException())
                        else -> response.body().use {
                            // use closes the response body once parsing ends, whether it finishes
                            // normally or throws.
                            val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                            // The body must be a JSON object. Anything else throws, and the
                            // exception lands in the catch block, which returns ApiError(-1).
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    // This field is read as a DelayConfig2. Its retryCount becomes
                                    // the status and its error becomes the message.
                                    StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        (GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader))?.run {
                                            status = retryCount
                                            message = error
                                        }
                                    }
                                    // The payload field is read as a generic value through
                                    // ObjectTypeToken. Fields with any other name are skipped.
                                    StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        data = GsonUtils.getGson().getAdapter(ObjectTypeToken()).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            // The status stays -1 if the status field never appeared, so such a
                            // reply becomes ApiError(-1, "").
                            holder.value?.level = status
                            when {
                                // Any non-zero status is an error. For example, retryCount 5 with
                                // error "x" yields ApiError(5, "x"), and "x" is also stored as
                                // detail for the toast.
                                status != 0
                                -> {
                                    holder.value?.detail = message
                                    ApiResult.ApiError(status, message)
                                }
                                // A status of 0 with no payload still succeeds. A fresh Any is
                                // used in place of the missing payload, so a success always
                                // carries a non-null value.
                                data == null -> ApiResult.ApiSuccess(Any())
                                else -> ApiResult.ApiSuccess(data!!)
                            }
                        }
                    }
                }
                else -> {
                    // A non-2xx reply records the HTTP code and message on the tag. The
                    // user-facing error, though, is always the fixed service-error string, never
                    // the server's text.
                    val httpException = HttpException(response)
                    holder.value?.code = httpException.code()
                    holder.value?.label = httpException.message()
                    ApiResult.ApiError(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
            }
            holder.value?.apply {
                // Uses elapsedRealtime, a monotonic clock, so wall-clock changes do not distort
                // the measured duration.
                duration = SystemClock.elapsedRealtime() - timestamp
            }
            // The event is reported even when no tag was found, in which case the value passed is
            // null.
            AnalyticsReporter.trackEvent(holder.value)
            when {
                // A toast is shown for HTTP failures and for replies whose status is 34567. Other
                // errors, such as status 5, return their ApiError without a toast.
                holder.value?.level == 34567 || !response.isSuccessful
                -> MainThread.postToMainThread(ShowJoinResultRunnable(response, holder))
            }
            result
        } catch (e: Throwable) {
            Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            // If the request was never created, nothing is recorded, tracked or shown, and only
            // the ApiError is returned.
            request
                ?.tag(BillingParcelable::class.java)
                ?.apply {
                    label = e.message
                    // A level of -1 marks a transport or parsing failure, the same code the
                    // returned ApiError carries.
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    AnalyticsReporter.trackEvent(this)
                    // The toast is posted rather than shown directly, because this code runs on
                    // the IO dispatcher and toasts need the main thread.
                    MainThread.postToMainThread(ShowNoNetRunnable(this))
                }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Does the same work as giveAwayRequest. The only difference is that encode chooses whether
     * the map is encoded before posting.
     */
    private suspend fun giveAwayFlaggedRequest(flag: Boolean, encode: Boolean, params: Map<String, Any>): ApiResult<Any> {
        var request: Request? = null
        return try {
            val service = ApiClient.getApiService()
            // With encode false, the raw parameter map is passed to requestPost unchanged.
            val body = if (encode) params.encode() else params
            val call = service.requestPost(body)
            request = call.request()
            // Timing and status of the call are recorded on the tag attached to the request
            val holder = ValueHolder<BillingParcelable?>()
            holder.value = request?.tag(BillingParcelable::class.java)
            holder.value?.flag = flag
            val response = call.execute()
            val result = when (response.isSuccessful) {
                true -> {
                    holder.value?.code = response.code()
                    var message = ""
                    var status = -1
                    var data: Any? = null
                    when {
                        String::class.java.isAssignableFrom(Any::class.java)
                        -> ApiResult.ApiSuccess(response.body()?.string() ?: "")
                        ResponseBody::class.java.isAssignableFrom(Any::class.java)
                        -> ApiResult.ApiSuccess(response.body() ?: throw NullPointerException())
                        else -> response.body().use {
                            val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        (GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader))?.run {
                                            status = retryCount
                                            message = error
                                        }
                                    }
                                    // The payload keeps whatever shape Gson's generic reading
                                    // gives it: objects become maps, arrays become lists and, by
                                    // default, numbers become doubles.
                                    StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        data = GsonUtils.getGson().getAdapter(ObjectTypeToken()).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            holder.value?.level = status
                            when {
                                status != 0
                                -> {
                                    holder.value?.detail = message
                                    ApiResult.ApiError(status, message)
                                }
                                data == null -> ApiResult.ApiSuccess(Any())
                                else -> ApiResult.ApiSuccess(data!!)
                            }
                        }
                    }
                }
                else -> {
                    val httpException = HttpException(response)
                    holder.value?.code = httpException.code()
                    holder.value?.label = httpException.message()
                    ApiResult.ApiError(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
            }
            holder.value?.apply {
                duration = SystemClock.elapsedRealtime() - timestamp
            }
            AnalyticsReporter.trackEvent(holder.value)
            when {
                // As in giveAwayRequest, a toast follows only when the HTTP call failed or the
                // status was 34567.
                holder.value?.level == 34567 || !response.isSuccessful
                -> MainThread.postToMainThread(ShowJoinResultRunnable(response, holder))
            }
            result
        } catch (e: Throwable) {
            Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            request
                ?.tag(BillingParcelable::class.java)
                ?.apply {
                    label = e.message
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    AnalyticsReporter.trackEvent(this)
                    MainThread.postToMainThread(ShowNoNetRunnable(this))
                }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Runs on the main thread. It reads holder.value when it runs, so it sees the detail written
     * before it was posted. A successful reply shows that detail, and an HTTP failure shows the
     * fixed service-error string.
     */
    private class ShowJoinResultRunnable(private val response: Response<ResponseBody>, private val holder: ValueHolder<BillingParcelable?>) : Runnable {
        override fun run() {
            ToastHelper.show(
                MainApplication.getInstance(),
                if (response.isSuccessful) {
                    holder.value?.detail
                } else {
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                }
            )
        }
    }

    /**
     * Always shows the fixed no-network string, whatever the argument passed to it.
     */
    private class ShowNoNetRunnable(disposable: BillingParcelable) : Runnable {
        override fun run() {
            ToastHelper.show(MainApplication.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Subclassing TypeToken captures the generic type Any? so that Gson can supply an adapter able
     * to read any JSON value.
     */
    private class ObjectTypeToken : TypeToken<Any?>()

    /**
     * A Function1, so it can be passed wherever a success callback taking ApiResult.ApiSuccess is
     * expected. It uses only the item and the receiver id it was built with and ignores the
     * result's content.
     */
    class GiveAwayResultHandler(private val viewModel: PurchaseViewModel, private val bean: ThemeInfo, private val receiverId: Int) : Function1<ApiResult.ApiSuccess<Any>, Unit> {
        override fun invoke(result: ApiResult.ApiSuccess<Any>) {
            // The success event is emitted before the record is written, so collectors are
            // notified even if sendRingRecord throws.
            viewModel.resultEvents.m(PurchaseState.SendRingSuccess(bean))
            val info = bean

            // Stores the gift under the receiver id, using the item's duration, tag, path, end and
            // start times and code.
            RingRecordManager.getInstance().sendRingRecord(
                receiverId,
                info.durationSeconds,
                info.tag,
                info.path,
                info.endTime,
                info.startTime,
                info.code
            )
        }
    }
}

/** The live value's changes as a flow, read by the screens that collect purchase results. */
private fun <T> mg2<T>.asJoinEvent(): kotlinx.coroutines.flow.Flow<T> = asFlow()
