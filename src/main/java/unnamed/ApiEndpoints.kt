package unnamed

/** The app's web pages, on the address AppConfig reads (WEB_HOST). */
object ApiEndpoints {
    /** The family management's more page; %d is the family id. */
    @JvmStatic
    val FAMILY_MANAGE_MORE: String
        get() = AppConfig.WEB_HOST + "family/manage_more?familyId=%d"

    /** The pages the "my" page opens; FAMILY_URL's %d is the family id. */
    @JvmStatic
    val PROXY_URL: String
        get() = AppConfig.WEB_HOST + "proxy"
    @JvmStatic
    val BD_URL: String
        get() = AppConfig.WEB_HOST + "bd"
    @JvmStatic
    val TASK_URL: String
        get() = AppConfig.WEB_HOST + "task"
    @JvmStatic
    val FAMILY_URL: String
        get() = AppConfig.WEB_HOST + "family?familyId=%d"
    @JvmStatic
    val ANCHOR_DATA_URL: String
        get() = AppConfig.WEB_HOST + "anchor_data"
    @JvmStatic
    val WEALTH_LEVEL_URL: String
        get() = AppConfig.WEB_HOST + "wealth_level"
    @JvmStatic
    val NOBLE_URL: String
        get() = AppConfig.WEB_HOST + "noble"
    @JvmStatic
    val TOOL_URL: String
        get() = AppConfig.WEB_HOST + "tool"
    @JvmStatic
    val UNION_URL: String
        get() = AppConfig.WEB_HOST + "union"
    @JvmStatic
    val REWARD_RECORD_URL: String
        get() = AppConfig.WEB_HOST + "reward_record"
}
