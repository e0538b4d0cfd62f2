package unnamed

/**
 * Drops what the process keeps in memory about the user who is logging out, so the next user
 * never sees it. The stored settings stay in that user's own UserPrefs file.
 */
object SessionCleaner {

    @JvmStatic
    fun clear() {
        InfoCache.getInstance().clearCache()
    }
}
