/*
 * Performs the medals POST request synchronously, parses the JSON envelope into an ApiResult of
 * HeartbeatRecord, and records status and timing on the RequestRecord tagged onto the request. The
 * record sits in a Ref.ObjectRef so PostSuccessToastTask can read its detail later on the main
 * thread. Each outcome goes to CacheManager2.trackEvent: an HTTP error maps to Failure with its
 * status code, a nonzero retryCount in the body maps to Failure with that count, and a thrown
 * error maps to Failure(-1) with a no-network toast.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.CacheManager2
import unnamed.ErrorBody
import unnamed.GsonHolder
import unnamed.HeartbeatRecord
import unnamed.Logger2
import unnamed.MainThread
import unnamed.ParamEncoder
import unnamed.RequestRecord
import unnamed.ResourceUtils
import unnamed.StringDecoder

class PostRequestWorker(
    private val flag: Boolean,
    private val params: Map<*, *>?
) {
    /**
     * Blocks the calling thread in call.execute(), so callers must run it off the main thread, as
     * LoadMedalsPostCoroutine does on the IO dispatcher.
     */
    suspend fun invokeSuspend(): ApiResult<*> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Declared outside the try block so the catch block can still reach the tagged record when
        // a failure happens after the call was built.
        var req: Request? = null
        val ref = Ref.ObjectRef<RequestRecord?>()
        try {
            val call = ApiClient.getService()
                .loadMedals(
                    ParamEncoder.encodeParams(
                        params
                    )
                )
            req = call.request()
            // tag() returns null when no RequestRecord was attached, and in that case every later
            // write through ref.element is skipped.
            ref.element = req
                ?.tag(
                    RequestRecord::class.java
                )
            ref.element?.flag = flag
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                // The exception is built only to read code() and message(); a 404 response, for
                // example, becomes Failure(404, network-error string).
                val e = HttpException(response)
                ref.element?.code = e.code()
                ref.element?.label = e.message()
                ApiResult.Failure(
                    e.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                ref.element?.code = response.code()
                // These checks pass only if HeartbeatRecord is a String or ResponseBody type.
                // Otherwise the streaming JSON branch below does the parsing.
                if (String::class.java.isAssignableFrom(HeartbeatRecord::class.java)) {
                    ApiResult.Success((response.body()?.string() ?: "") as HeartbeatRecord)
                } else if (ResponseBody::class.java.isAssignableFrom(HeartbeatRecord::class.java)) {
                    ApiResult.Success(response.body() as HeartbeatRecord)
                } else {
                    response.body().use { body ->
                        var retryCount = -1
                        var label = ""
                        var result: HeartbeatRecord? = null
                        val reader =
                            GsonHolder.getGson().newJsonReader(
                                body?.charStream()
                            )
                        // Fields are matched by name in any order, and unknown keys are skipped so
                        // that endObject() can close the object cleanly.
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val key = reader.nextName()
                            if (key == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                GsonHolder.getGson()
                                    .getAdapter(
                                        ErrorBody::class.java
                                    ).read(reader)?.let {
                                        retryCount = it.retryCount
                                        label = it.error
                                    }
                            } else if (key == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                result = GsonHolder.getGson()
                                    .getAdapter(
                                        PostResultTypeToken()
                                    )
                                    .read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        ref.element?.level = retryCount
                        // A zero count means success; a null result still yields Success holding a
                        // fresh instance from the no-argument constructor, so the payload is never
                        // null.
                        if (retryCount != 0) {
                            ref.element?.detail = label
                            ApiResult.Failure(retryCount, label)
                        } else if (result == null) {
                            ApiResult.Success(
                                HeartbeatRecord::class.java.newInstance()
                            )
                        } else {
                            ApiResult.Success(result)
                        }
                    }
                }
            }
            // When there is no record, timestamp falls back to 0, but the assignment target is
            // null as well, so nothing is written.
            ref.element?.duration = SystemClock.elapsedRealtime() - (ref.element?.timestamp ?: 0)
            CacheManager2.trackEvent(ref.element)
            // A toast appears for HTTP failures or a level of 34567; a body-level Failure with any
            // other count shows no toast.
            if (ref.element?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(
                    PostSuccessToastTask(
                        response,
                        ref
                    )
                )
            }
            return result
        } catch (t: Throwable) {
            Logger2.i(
                StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                t
            )
            // The record is read again from req; if the failure came before call.request()
            // returned, req is null and nothing is tracked or toasted.
            req?.tag(RequestRecord::class.java)?.let {
                it.label = t.message
                it.level = -1
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                CacheManager2.trackEvent(it)
                MainThread.postToMainThread(
                    PostNoNetToastTask(
                        it
                    )
                )
            }
            return ApiResult.Failure(
                -1,
                ResourceUtils.getString(R.string.iguana_no_net)
            )
        }
    }
}
