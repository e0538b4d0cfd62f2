package unnamed

/** The app's web pages, on the address AppConfig reads (WEB_HOST). */
object ApiEndpoints {
    /** The family management's more page; %d is the family id. */
    @JvmStatic
    val FAMILY_MANAGE_MORE: String
        get() = AppConfig.WEB_HOST + "family/manage_more?familyId=%d"
}
