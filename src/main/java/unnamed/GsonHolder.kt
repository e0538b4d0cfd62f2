package unnamed

/** GsonUtils, under the name some files use for it. */
typealias GsonHolder = GsonUtils

/** The app's Gson, for files that call it without a holder. */
fun getGson(): com.google.gson.Gson = GsonUtils.getGson()

val gson: com.google.gson.Gson
    @JvmName("gsonValue") get() = GsonUtils.getGson()
