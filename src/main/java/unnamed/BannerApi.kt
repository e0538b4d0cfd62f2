package unnamed

/** The room banner calls: the service that builds a banner list's request parameters. */
object BannerApi {
    interface Service {
        /** The request parameters of the banner list of the given place. */
        fun getBannerList(type: Int): HashMap<String, Any>
    }
}
