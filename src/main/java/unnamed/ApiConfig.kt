package unnamed

/** Addresses of the server's calls that are asked for by a full address. */
object ApiConfig {
    /** Where the filtered-word lists are listed. */
    @JvmStatic
    fun wordUrl(): String = AppConfig.baseLogPath.trimEnd('/') + "/getWordList"
}
