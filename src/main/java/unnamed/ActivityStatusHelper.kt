package unnamed

/** Request bodies of the invite activity's calls. */
object ActivityStatusHelper {
    /** The body of the invite status request; the caller adds the common fields. */
    @JvmStatic
    fun activityShowStatus(): HashMap<String, Any> = HashMap()
}
