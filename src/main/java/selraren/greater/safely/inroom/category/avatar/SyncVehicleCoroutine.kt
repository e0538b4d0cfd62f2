/*
 * Runs a blocking Retrofit fetch of a CarListResult and turns the outcome into an ApiResult. Along
 * the way it records timing and status on the BillingParcelable tag attached to the request. The
 * body is streamed through Gson as one JSON object holding an error object and a data object.
 * After the call the tag goes to AnalyticsReporter, and failures post a toast task to the main
 * thread.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.CarListResult as Creation
import unnamed.CoroutineDispatchers
import unnamed.ErrorBody
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.Request
import unnamed.ResourceUtils
import okhttp3.ResponseBody
import unnamed.StringResolver
import unnamed.ValueHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Runs the call on the IO dispatcher and returns an ApiResult. Cancellation is rethrown; anything
 * else thrown becomes Failure(-1) with the no-network message.
 */
suspend fun SyncVehicleCoroutine(
    forceRefresh: Boolean,
    params: MutableMap<String?, kotlin.Any?>
): ApiResult<Creation> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        withContext(CoroutineDispatchers.io()) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Declared outside the inner try so the catch can still reach the request's tag when
            // execute or parsing throws.
            var request: Request? = null
            try {
                val call = ApiClient.api().fetch(JsonBodies.getReq(params))
                request = call.request()
                // The holder lets the parsing block update the tag, and is later handed to
                // ShowJoinResultTask.
                val tagHolder = ValueHolder<BillingParcelable?>()
                tagHolder.value = request?.tag(BillingParcelable::class.java)
                // flag records whether this was a forced refresh; every tag write is skipped when
                // the request has no BillingParcelable tag.
                tagHolder.value?.flag = forceRefresh
                // execute blocks the thread, which is why the whole block runs on the IO
                // dispatcher.
                val response = call.execute()
                val result: ApiResult<Creation> = if (!response.isSuccessful) {
                    // The HttpException is built only to read the status code and message for the
                    // tag; it is never thrown.
                    val e = HttpException(response)
                    tagHolder.value?.code = e.code()
                    tagHolder.value?.label = e.message()
                    ApiResult.Failure(
                        e.code(),
                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    )
                } else {
                    tagHolder.value?.code = response.code()
                    // Creation is CarListResult, so these checks pick the String or raw
                    // ResponseBody branch only if that class is one of those types; otherwise the
                    // JSON branch runs.
                    if (String::class.java.isAssignableFrom(Creation::class.java)) {
                        ApiResult.Success((response.body()?.string() ?: "") as Creation)
                    } else if (ResponseBody::class.java.isAssignableFrom(Creation::class.java)) {
                        ApiResult.Success(response.body() as Creation)
                    } else {
                        // use closes the body when parsing ends, including when Gson throws, which
                        // then lands in the inner catch.
                        response.body().use { body ->
                            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                            var data: Creation? = null
                            // If the body has no error field, code stays -1, so the call ends as a
                            // Failure with code -1.
                            var code = -1
                            var label = ""
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                // Fields are matched by names from StringResolver; one is read as
                                // ErrorBody, the other through CreationTypeToken, and any other
                                // key is skipped so it cannot break parsing.
                                if (name == StringResolver.resolve("AQQYXgYeEkstBw0SFR5d=")) {
                                    val err = GsonUtils.getGson()
                                        .getAdapter(ErrorBody::class.java)
                                        .read(reader)
                                    if (err != null) {
                                        // The error code comes from ErrorBody.retryCount.
                                        code = err.retryCount
                                        label = err.label
                                    }
                                } else if (name == StringResolver.resolve("AQQYXgYeEkstEBgHAA===")) {
                                    data = GsonUtils.getGson()
                                        .getAdapter(CreationTypeToken())
                                        .read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            tagHolder.value?.level = code
                            // Only code 0 counts as success. For example, code 5 with label x
                            // gives Failure(5, x) and copies x into detail for the toast.
                            if (code != 0) {
                                tagHolder.value?.detail = label
                                ApiResult.Failure(code, label)
                            } else if (data == null) {
                                // A zero code with no data field yields a default CarListResult
                                // made by reflection, which needs an accessible no-arg
                                // constructor.
                                ApiResult.Success(Creation::class.java.newInstance())
                            } else {
                                ApiResult.Success(data)
                            }
                        }
                    }
                }
                tagHolder.value?.let {
                    // Duration is elapsedRealtime minus the tag's timestamp, in milliseconds.
                    it.duration = SystemClock.elapsedRealtime() - it.timestamp
                }
                AnalyticsReporter.trackEvent(tagHolder.value)
                // A toast is posted for any HTTP failure, or for a body code of 34567; other body
                // failures return without a toast.
                if (tagHolder.value?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread(ShowJoinResultTask(response, tagHolder))
                }
                return@withContext result
            } catch (t: Throwable) {
                // A throw while building, executing or parsing the call is logged and becomes
                // Failure(-1) with the no-network message.
                Logger2.logError(StringResolver.resolve("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
                // If the call was never created, request is null, so no event is reported and no
                // toast is shown.
                val tag = request?.tag(BillingParcelable::class.java)
                tag?.let {
                    it.label = t.message
                    // A level of -1 marks the call as thrown before the tag is reported.
                    it.level = -1
                    it.duration = SystemClock.elapsedRealtime() - it.timestamp
                    AnalyticsReporter.trackEvent(it)
                    MainThread.postToMainThread(ShowNoNetTask(it))
                }
                return@withContext ApiResult.Failure(
                    code = -1,
                    msg = ResourceUtils.getString(R.string.iguana_no_net)
                )
            }
        }
    } catch (t: Throwable) {
        // Rethrowing keeps the caller's coroutine cancellable; other throws reaching here, such as
        // from withContext itself, become Failure(-1).
        if (t is CancellationException) throw t
        Logger2.logError(StringResolver.resolve("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        return ApiResult.Failure(
            code = -1,
            msg = ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
