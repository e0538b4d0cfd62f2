/*
 * Runs one call from ApiClient's service synchronously and parses the reply into an ApiResult.
 * Along the way it records status, timing and error details on a BillingParcelable tag carried by
 * the request, when one is present. execute builds the body, runs the call, lets parse fill the
 * record, stamps the duration, reports the record, and then posts a failure toast to the main
 * thread if needed. parse either passes through a raw String or ResponseBody, or streams a JSON
 * envelope and reads its error block and data block field by field.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

internal class FamilyMonthRankingRequest<T : Any>(private val nobleOnly: Boolean,
                                                  private val useJsonBody: Boolean,
                                                  private val rankingParams: MutableMap<String?, Any?>,
                                                  private val modelClass: Class<T>?) {
    /**
     * Blocks on call.execute, so it must run off the main thread; FamilyMonthRankingLoader uses
     * the IO dispatcher. Any thrown failure is caught here and returned as ApiError(-1).
     */
    suspend fun execute(): ApiResult<T>? {
        var callRequest: Request? = null
        try {
            // The same map is sent either wrapped as a JSON body or as-is, depending on
            // useJsonBody.
            val body = if (useJsonBody) JsonBodies.toJsonBody(rankingParams) else rankingParams
            @Suppress("UNCHECKED_CAST")
            val call = ApiClient.getService().get(body) as Call<ResponseBody?>
            callRequest = call.request()
            // The record may be null; every write below uses a safe call, so a request without
            // this tag still completes.
            val record = callRequest?.tag(
                BillingParcelable::class.java
            )
            record?.flag = nobleOnly
            val response = call.execute()
            val result = parse(response, record)
            if (record != null) {
                // The duration runs from the record's timestamp to now, so it covers both the
                // network call and parsing.
                record.duration =
                    SystemClock.elapsedRealtime() - record.timestamp
            }
            AnalyticsReporter.trackEvent(record)
            // && binds tighter than ||, so this means (record has level 34567) or (the response is
            // non-2xx). A null record with a 2xx response posts nothing.
            if (record != null && record.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(
                    ShowFailureToast(
                        response, record
                    )
                )
            }
            return result
        } catch (e: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
            // The tag is read again from callRequest because record lives only in the try block.
            // If the failure came before request() returned, callRequest is null and no event or
            // toast follows.
            val t = callRequest?.tag(BillingParcelable::class.java)
            if (t != null) {
                t.label = e.message
                // Level -1 marks a thrown failure, matching the -1 code in the returned ApiError.
                t.level = -1
                t.duration = SystemClock.elapsedRealtime() - t.timestamp
                AnalyticsReporter.trackEvent(t)
                MainThread.postToMainThread(
                    ShowNoNetToast(
                        t
                    )
                )
            }
            return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Sets code, label, level and detail on the record as a side effect, which is why execute
     * reports the record only after this returns.
     */
    private fun parse(response: Response<ResponseBody?>, record: BillingParcelable?): ApiResult<T>? {
        if (!response.isSuccessful) {
            val e = HttpException(response)
            record?.code = e.code()
            record?.label = e.message()
            return ApiError(
                e.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }

        record?.code = response.code()
        // modelClass must be non-null here. String and ResponseBody targets skip JSON parsing and
        // return the body text or the body itself.
        if (String::class.java.isAssignableFrom(modelClass!!)) {
            val value = response.body()?.string() ?: ""
            return ApiSuccess(value as T)
        }
        if (ResponseBody::class.java.isAssignableFrom(modelClass)) {
            return ApiSuccess(response.body() as T)
        }
        run {
            // use closes the body once the envelope is read, even if reading throws.
            response.body().use { body ->
                val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                reader.beginObject()
                // Starting at -1 means a reply that lacks the error block counts as a failure, not
                // a success.
                var errCode = -1
                var errMsg = ""
                var data: T? = null
                // Keys are matched by name in any order. Unknown keys are skipped, so hasNext
                // keeps walking the object.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                            val p =
                                GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(reader)
                            // A null ErrorBody leaves the -1 default in place.
                            if (p != null) {
                                errCode = p.code
                                errMsg = p.error
                            }
                        }

                        StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                            val p =
                                GsonUtils.getGson().getAdapter(RankingTypeTokenAlt())
                                    .read(reader)
                            // The data block is read through RankingTypeTokenAlt's adapter and
                            // cast to T without a check.
                            data = p as T?
                        }

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                record?.level = errCode
                return if (errCode == 0) {
                    // Code 0 with no data block gives a fresh instance from modelClass's no-arg
                    // constructor, so a success never carries null.
                    if (data == null) {
                        ApiSuccess(
                            modelClass!!.newInstance()
                        )
                    } else {
                        ApiSuccess(
                            data
                        )
                    }
                } else {
                    // The server message is kept as detail so ShowFailureToast can display it when
                    // the level is 34567.
                    record?.detail = errMsg
                    ApiError(errCode, errMsg)
                }
            }
        }
    }
}
