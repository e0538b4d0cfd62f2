/*
 * Fetches tab configuration through one synchronous call, always sending the params as a JSON
 * body. It parses the enveloped reply into ApiResult<TabConfigData> and annotates the request's
 * BillingParcelable tag for analytics. execute runs the call, lets parse fill the record, stamps
 * the duration and reports it. It then posts TabConfigFailureToast to the main thread, or
 * TabConfigNoNetToast when the call throws.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

internal class TabConfigRequest(private val nobleOnly: Boolean, private val params: MutableMap<String?, Any?>) {
    /**
     * Blocks on call.execute, so it needs a background thread; TabConfigLoader supplies the IO
     * dispatcher. Thrown failures are caught and returned as ApiError(-1).
     */
    suspend fun execute(): ApiResult<TabConfigData> {
        var callRequest: Request? = null

        try {
            val call: Call<ResponseBody> = ApiClient.getService().get(JsonBodies.toJsonBody(params))
            callRequest = call.request()
            // Every write below uses a safe call, so a request without this tag still completes
            // without record fields being set.
            val record = callRequest?.tag(
                BillingParcelable::class.java
            )
            record?.flag = nobleOnly
            val response = call.execute()
            val result = parse(response, record)
            if (record != null) {
                record.duration =
                    SystemClock.elapsedRealtime() - record.timestamp
            }
            AnalyticsReporter.trackEvent(record)
            // This evaluates as (record has level 34567) or (the response is non-2xx). A null
            // record with a 2xx response posts nothing.
            if (record != null && record.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(
                    TabConfigFailureToast(
                        response, record
                    )
                )
            }
            return result
        } catch (e: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
            // callRequest stays null if the service call or request() threw; then no event or
            // toast is produced.
            val t = callRequest?.tag(BillingParcelable::class.java)
            if (t != null) {
                t.label = e.message
                t.level = -1
                // The duration is measured up to the failure. For example, a timestamp of 1000 and
                // a failure at 1450 gives 450.
                t.duration = SystemClock.elapsedRealtime() - t.timestamp
                AnalyticsReporter.trackEvent(t)
                MainThread.postToMainThread(
                    TabConfigNoNetToast(
                        t
                    )
                )
            }
            return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private fun parse(
        response: Response<ResponseBody>,
        record: BillingParcelable?,
    ): ApiResult<TabConfigData> {
        // For a non-2xx response, the code and message come from HttpException, and the user text
        // is the generic service error whatever the body says.
        if (!response.isSuccessful) {
            val e = HttpException(response)
            record?.code = e.code()
            record?.label = e.message()
            return ApiError(
                e.code(),
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }

        record?.code = response.code()
        if (String::class.java.isAssignableFrom(TabConfigData::class.java)) {
            val value = response.body()?.string() ?: ""
            return ApiSuccess(value as TabConfigData)
        }
        if (ResponseBody::class.java.isAssignableFrom(TabConfigData::class.java)) {
            return ApiSuccess(response.body() as TabConfigData)
        }
        run {
            response.body().use { body ->
                val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                reader.beginObject()
                // Starting at -1 means a reply without the error block is treated as an error, not
                // a success.
                var errCode = -1
                var errMsg = ""
                var data: TabConfigData? = null
                // Keys are matched by name in any order. The data block is read with
                // TabConfigTypeToken, and every other key is skipped.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                            val errorBody =
                                GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(reader)
                            if (errorBody != null) {
                                errCode = errorBody.code
                                errMsg = errorBody.error
                            }
                        }

                        StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> data =
                            GsonUtils.getGson().getAdapter(TabConfigTypeToken())
                                .read(reader)

                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // The envelope code is copied into level, which execute then compares with 34567
                // to decide whether to toast.
                record?.level = errCode
                if (errCode == 0) {
                    // Code 0 without a data block gives a fresh TabConfigData from its no-arg
                    // constructor, so a success always carries a non-null payload.
                    return if (data == null) ApiSuccess(TabConfigData::class.java.newInstance()) else ApiSuccess(
                        data
                    )
                } else {
                    // Stored so that TabConfigFailureToast shows the server's own message.
                    record?.detail = errMsg
                    return ApiError(errCode, errMsg)
                }
            }
        }
    }

}
