package unnamed

/** OkHttp's response body, under the short name some files use for it. */
typealias pg3 = okhttp3.ResponseBody
