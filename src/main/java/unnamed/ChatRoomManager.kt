package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

/**
 * Both request functions return an ApiResult and never throw. Every failure becomes an ApiError,
 * and the tag attached to the request records the outcome for AnalyticsReporter.
 */
object ChatRoomManager {

    /**
     * Built on first use and shared, so createAppState always hands back this same instance.
     */
    private val groupSettings: GroupSettings by lazy { GroupSettings() }

    @JvmStatic
    fun createAppState(): GroupSettings = groupSettings

    @JvmStatic
    fun saveDynamicKeyState(event: Any) {
        // The settings and the hint both receive event.toString(), not the event itself.
        groupSettings.setDynamicKey(event.toString())
        EventDispatcher.instance.notifyHint(event.toString())
    }

    @JvmStatic
    suspend fun requestWithGet(
        record: Boolean,
        model: Map<String, Any>
    ): ApiResult<Map<String, Any?>> {
        // The outer catch covers failures raised by withContext itself. A cancellation of the
        // caller also lands here and comes back as ApiError(-1) instead of propagating.
        return try {
            withContext(Dispatchers.IO) {
                // Declared outside the inner try so the catch can still reach the request's tag
                // when execute or parsing throws.
                var request: Request? = null
                try {
                    val body = model.toRequestBody()
                    val call = ApiClient.apiService.getRoom(body)
                    request = call.request()
                    val trackEvent: BillingParcelable? = request?.tag(BillingParcelable::class.java)
                    // Set before execute, so the tag carries the flag for the whole call.
                    trackEvent?.record = record
                    // execute blocks the thread, which is why this runs on Dispatchers.IO.
                    val response = call.execute()
                    // On an HTTP failure the tag keeps the status code and message, but the caller
                    // gets a fixed local string instead of server text.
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
                                // The body must be a JSON object. Anything else throws here and
                                // ends in the catch below as ApiError(-1).
                                reader.beginObject()
                                // Starts at -1, so a reply with no status field is an error with
                                // code -1 and an empty message.
                                var status = -1
                                var message = ""
                                var data: Map<String, Any?>? = null
                                while (reader.hasNext()) {
                                    // Field order is free, unknown fields are skipped, and a
                                    // repeated field keeps its last value.
                                    when (reader.nextName()) {
                                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            GsonProvider.gson.getAdapter(ResponseStatus::class.java).read(reader)?.let {
                                                status = it.code
                                                message = it.error
                                            }
                                        }
                                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            data = GsonProvider.gson.getAdapter(object : TypeToken<Map<String, Any?>>() {}).read(reader)
                                        }
                                        else -> reader.skipValue()
                                    }
                                }
                                reader.endObject()
                                trackEvent?.level = status
                                // Only status 0 counts as success. Any other value puts the server
                                // message on the tag and in the error.
                                if (status != 0) {
                                    trackEvent?.detail = message
                                    ApiResult.ApiError(status, message)
                                } else if (data == null) {
                                    ApiResult.ApiSuccess(Map::class.java.newInstance() as Map<String, Any?>)
                                } else {
                                    ApiResult.ApiSuccess(data)
                                }
                            }
                        }
                    }

                    trackEvent?.apply {
                        // Measured after the body is parsed, so the duration includes reading it.
                        duration = SystemClock.elapsedRealtime() - timestamp
                    }
                    AnalyticsReporter.trackEvent(trackEvent)
                    // A toast appears on any HTTP failure or when the server status is 34567. For
                    // status 34567 with message "x", the caller gets ApiError(34567, "x") and the
                    // toast shows "x".
                    if ((trackEvent?.level == 34567) || !response.isSuccessful) {
                        MainThread.postToMainThread {
                            ToastHelper.show(
                                Strategycentertadvappinfo.internalContext,
                                if (response.isSuccessful) trackEvent?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            )
                        }
                    }

                    return@withContext result
                } catch (throwable: Throwable) {
                    // Parsing, network and tag errors all end here.
                    Logger.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                    // The failure is reported and the toast shown only when the request exists and
                    // carries a tag. The ApiError below is returned either way.
                    request?.tag(BillingParcelable::class.java)?.apply {
                        label = throwable.message
                        level = -1
                        duration = SystemClock.elapsedRealtime() - timestamp
                        AnalyticsReporter.trackEvent(this)
                        MainThread.postToMainThread {
                            ToastHelper.show(
                                Strategycentertadvappinfo.internalContext,
                                ResourceUtils.getString(R.string.iguana_no_net)
                            )
                        }
                    }
                    ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } catch (throwable: Throwable) {
            Logger.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    @JvmStatic
    suspend fun requestWithPost(
        record: Boolean,
        model: Map<String, Any>
    ): ApiResult<Any> {
        return try {
            withContext(Dispatchers.IO) {
                var request: Request? = null
                try {
                    val body = model.toRequestBody()
                    val call = ApiClient.apiService.postRoom(body)
                    request = call.request()
                    val trackEvent: BillingParcelable? = request?.tag(BillingParcelable::class.java)
                    trackEvent?.record = record
                    val response = call.execute()
                    // Same flow as requestWithGet, but the payload is kept as an untyped value.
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
                                            GsonProvider.gson.getAdapter(ResponseStatus::class.java).read(reader)?.let {
                                                status = it.code
                                                message = it.error
                                            }
                                        }
                                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            // Read with no target type, so the value's shape
                                            // follows the JSON: an object, a list or a primitive.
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
                                    // With status 0 and no data field, the success value is a bare
                                    // Object.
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
                    // Same toast rule as the GET path: any HTTP failure, or server status 34567
                    // with its message.
                    if ((trackEvent?.level == 34567) || !response.isSuccessful) {
                        MainThread.postToMainThread {
                            ToastHelper.show(
                                Strategycentertadvappinfo.internalContext,
                                if (response.isSuccessful) trackEvent?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            )
                        }
                    }

                    return@withContext result
                } catch (throwable: Throwable) {
                    // Parsing, network and tag errors all end here and return ApiError(-1).
                    Logger.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                    request?.tag(BillingParcelable::class.java)?.apply {
                        label = throwable.message
                        level = -1
                        duration = SystemClock.elapsedRealtime() - timestamp
                        AnalyticsReporter.trackEvent(this)
                        MainThread.postToMainThread {
                            ToastHelper.show(
                                Strategycentertadvappinfo.internalContext,
                                ResourceUtils.getString(R.string.iguana_no_net)
                            )
                        }
                    }
                    ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } catch (throwable: Throwable) {
            Logger.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

}
