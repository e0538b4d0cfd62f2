package unnamed

/** OkHttp's response body, under the other name some files use for it. */
typealias HttpBody = okhttp3.ResponseBody
