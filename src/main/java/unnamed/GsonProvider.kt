package unnamed

/** GsonUtils, under the name the request coroutines use for it (getGson(), gson, gson(), get()). */
typealias GsonProvider = GsonUtils
