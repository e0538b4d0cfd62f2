package unnamed

/** OkHttp's request, under the other name some files use for it. */
typealias HttpRequest = okhttp3.Request
