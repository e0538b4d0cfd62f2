package unnamed

/** The room banner calls: the service that builds a banner list's request parameters. */
object BannerApi {
    interface Service {
        /** The request parameters of the banner list of the given place. */
        fun getBannerList(type: Int): HashMap<String, Any>
    }

    /** The banner list's parameters: the list of the given place ("getBannerList" and "type" are our own names). */
    @JvmField
    val service: Service = object : Service {
        @Suppress("UNCHECKED_CAST")
        override fun getBannerList(type: Int): HashMap<String, Any> =
            (ApiParams.buildParams("getBannerList") as HashMap<String, Any>).apply { put("type", type) }
    }
}
