package unnamed

/**
 * InfoCache, under the name most of its callers reach the user-info store by: [getInstance] is
 * the same store, and the callback types are InfoCache's.
 */
object AccountStore {
    @JvmStatic
    fun getInstance(): InfoCache = InfoCache.getInstance()

    fun interface ResultCallback : InfoCache.ResultCallback

    interface InfoListener : InfoCache.InfoListener
}
