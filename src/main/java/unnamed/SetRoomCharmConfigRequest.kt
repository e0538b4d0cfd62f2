/*
 * Submits a room charm configuration change carrying the room id, targetId, charmConfigID and
 * password, and turns the reply into an ApiResult. A blocking execute runs on Dispatchers.IO
 * inside CoroutineScopes.runScoped. The result is an HTTP failure, a parsed envelope whose code
 * decides Success or Failure, or an exception mapped to Failure(-1). When present, the
 * RequestRecord in the request's tag is updated and reported, and a toast may be posted to the
 * main thread.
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

suspend fun setRoomCharmConfigRequest(
	room: ChatRoomManager,
	targetId: Int,
	charmConfigID: Int,
	password: String
) {
	val rid = room.getRoomId()
	val params = RequestParams.setRoomCharmConfig(rid, targetId, charmConfigID, password)
	val method = SignedApiClient.instance
	CoroutineScopes.runScoped<Any> {
		try {
			withContext(Dispatchers.IO) {
				val body = JsonBodies.create(params)

				var request: Request? = null
				try {
					val call = ApiClient.getApi().roomReqPost(body)
					// The request is stored in the outer variable so the catch can look up the
					// same RequestRecord tag.
					request = call.request()

					val record: Ref.ObjectRef<RequestRecord?> =
						Ref.ObjectRef<RequestRecord?>()
					record.element =
						request?.tag(
							RequestRecord::class.java
						)
					record.element?.flag = true

					val response = call.execute()
					(if (!response.isSuccessful) {
						HttpException(response).let { e ->
							record.element?.code = e.code()
							record.element?.label = e.message()
							ApiResult.Failure(
								e.code(),
								ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
							)
						}
					} else {
						// On a 2xx reply only the HTTP code is recorded here; level and detail
						// come from the envelope.
						record.element?.code = response.code()

						var errorLabel = ""
						// Neither check can be true for Any, so parsing always goes through the
						// JSON reader branch.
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
								reader.beginObject()
								while (reader.hasNext()) {
									val name = reader.nextName()
									when (name) {
										// The two keys are matched against decoded constants, and
										// any other key is skipped with skipValue.
										StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
											val err = GsonUtils.getGson().getAdapter(
												ErrorBody::class.java
											).read(reader)
											if (err != null) {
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

								// Level is written for every parsed reply, 0 included, so the
								// 34567 toast check below sees it.
								record.element?.level = code

								// For example, an error object with retryCount 7 and label L gives
								// Failure(7, L) and detail L. No toast follows, since 7 is not
								// 34567.
								if (code != 0) {
									record.element?.detail = errorLabel
									ApiResult.Failure(
										code,
										errorLabel
									)
								} else {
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

					request?.let { req ->
						req.tag(
							RequestRecord::class.java
						)?.let { r ->
							r.label = e.message
							r.level = -1
							// Duration is measured from the record's timestamp up to the moment of
							// failure.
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
			// This is reached only for throws escaping withContext that are not cancellation.
			ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
		}
	}
}
