package unnamed

/** OkHttp's request, under the short name some files use for it. */
typealias tf3 = okhttp3.Request
