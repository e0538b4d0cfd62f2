package unnamed

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The theme purchase request: where it was bought (position, source), how many, and for how long;
 * a custom theme's picture file goes along as a multipart upload.
 */
object RequestFactory {
    @JvmStatic
    fun create(position: Int, source: Int, count: Int, file: File?, duration: Int): Any {
        val params = ApiParams.buildParams("buyTheme")
        params["position"] = position
        params["source"] = source
        params["count"] = count
        params["duration"] = duration
        if (file == null) {
            return params
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach { (key, value) -> body.addFormDataPart(key, value?.toString() ?: "") }
        body.addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        return body.build()
    }

    /** The card list request: how many cards a page holds and which page. */
    @JvmStatic
    fun buildParams(pageSize: Int, page: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("fetchCards")
        params["pageSize"] = pageSize
        params["page"] = page
        return params
    }
}
