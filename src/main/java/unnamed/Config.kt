package unnamed

/**
 * Names of the app's settings stores: the part every store's file name holds, and the prefix of
 * every key (none, so the names a store lists are the names its callers gave).
 */
object Config {
    const val STORE_NAME_PART = "iguana"
    const val KEY_PREFIX = ""
}
