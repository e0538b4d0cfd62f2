package unnamed

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Request bodies made from JSON text or from a parameter map. */
object RequestBodyFactory {

    @JvmStatic
    fun create(json: String): RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())

    @JvmStatic
    fun fromMap(params: Map<*, *>?): RequestBody = create(GsonUtils.toJson(params ?: emptyMap<String, Any?>()))
}
