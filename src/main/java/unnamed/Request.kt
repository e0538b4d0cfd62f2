package unnamed

/** OkHttp's request, under the name the app's files use for it. */
typealias Request = okhttp3.Request
