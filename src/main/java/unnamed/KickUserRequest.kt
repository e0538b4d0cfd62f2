/*
 * Asks the server to kick targetId from the room and converts the reply into an ApiResult. It
 * fills the RequestRecord from the request's tag with status, level and elapsed time, then hands
 * it to AnalyticsReporter. The work happens on Dispatchers.IO inside CoroutineScopes.runScoped
 * with a blocking execute. Success needs both a 2xx status and envelope code 0. Everything else,
 * including exceptions, becomes ApiResult.Failure, some with a toast.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import selraren.greater.safely.MainApplication
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

suspend fun kickUserRequest(room: ChatRoomManager, targetId: Int) {
	val params = RequestParams.kickUser(room.getRoomId(), targetId)

	val method = SignedApiClient.instance

	CoroutineScopes.runScoped<Any> {
		try {
			withContext(Dispatchers.IO) {
				val body = JsonBodies.create(params)

				var request: Request? = null
				try {
					val call = ApiClient.getApi().roomReqPost(body)
					request = call.request()

					val record: Ref.ObjectRef<RequestRecord?> =
						Ref.ObjectRef<RequestRecord?>()
					record.element =
						request?.tag(
							RequestRecord::class.java
						)
					// The flag is set before execute, so the record carries it even when execute
					// throws.
					record.element?.flag = true

					val response = call.execute()
					(if (!response.isSuccessful) {
						// For a non-2xx reply, the record keeps the HTTP code and message, and
						// level is not set here. The Failure carries that code, for example 404,
						// with the generic service error string.
						HttpException(response).let { e ->
							record.element?.code = e.code()
							record.element?.label = e.message()
							ApiResult.Failure(
								e.code(),
								ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
							)
						}
					} else {
						record.element?.code = response.code()

						var errorLabel = ""
						if (String::class.java.isAssignableFrom(Any::class.java)) {
							ApiResult.Success(response.body()?.string() ?: errorLabel)
						} else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
							ApiResult.Success(response.body() as Any)
						} else {
							// 解析响应体
							var code = -1
							var data: Any? = null

							response.body().use { responseBody ->
								val reader =
									GsonUtils.getGson().newJsonReader(responseBody?.charStream())
								// Only an object body is accepted, since beginObject throws for
								// anything else. Unknown keys are skipped with skipValue.
								reader.beginObject()
								while (reader.hasNext()) {
									val name = reader.nextName()
									when (name) {
										StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
											val err = GsonUtils.getGson().getAdapter(
												ErrorBody::class.java
											).read(reader)
											if (err != null) {
												// The error object's retryCount is taken as the
												// business code and its label as the message.
												code = err.retryCount
												errorLabel = err.label
											}
										}

										StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
											data = GsonUtils.getGson().getAdapter(object :
												TypeToken<Any?>() {}).read(reader)
										}

										else -> reader.skipValue()
									}
								}
								reader.endObject()

								record.element?.level = code

								// For example, code 0 with data {"n":1} gives Success of that map.
								// Code 34567 with label L gives Failure(34567, L) and a toast of L
								// below.
								if (code != 0) {
									record.element?.detail = errorLabel
									ApiResult.Failure(
										code,
										errorLabel
									)
								} else {
									// A missing or null data value becomes Any(), so Success never
									// holds null.
									ApiResult.Success(data ?: Any())
								}
							}
						}
					}).also {
						// 统计耗时
						record.element?.let { r ->
							r.duration = SystemClock.elapsedRealtime() - r.timestamp
						}
						// 埋点
						AnalyticsReporter.trackEvent(record.element)

						// 特定业务码或请求失败时提示
						if ((record.element?.level == 34567 || !response.isSuccessful)) {
							MainThread.postToMainThread(Runnable {
								ToastUtil.show(
									MainApplication.getInstance(),
									if (response.isSuccessful) record.element?.detail else ResourceUtils.getString(
										R.string.iguana_join_room_service_net_error
									)
								)
							})
						}
					}
				} catch (e: Throwable) {
					Logger2.i(
						StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
						e
					)

					// Tracking and the no-network toast happen only when the request and its
					// record exist; the Failure is returned either way.
					request?.let { req ->
						req.tag(
							RequestRecord::class.java
						)?.let { r ->
							r.label = e.message
							r.level = -1
							r.duration = SystemClock.elapsedRealtime() - r.timestamp
							AnalyticsReporter.trackEvent(r)

							MainThread.postToMainThread(Runnable {
								ToastUtil.show(
									MainApplication.getInstance(),
									ResourceUtils.getString(R.string.iguana_no_net)
								)
							})
						}
					}
					ApiResult.Failure(
						-1,
						ResourceUtils.getString(
							R.string.iguana_no_net
						)
					)
				}
			}
		} catch (e: Throwable) {
			if (e is CancellationException) throw e
			Logger2.i(
				StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
				e
			)
			ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
		}
	}
}
