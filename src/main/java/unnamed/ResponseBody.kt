package unnamed

/** OkHttp's response body, under the name the app's files use for it. */
typealias ResponseBody = okhttp3.ResponseBody
