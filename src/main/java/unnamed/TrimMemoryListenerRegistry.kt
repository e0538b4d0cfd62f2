package unnamed

/**
 * Listeners receive trim-memory levels as Int values until they are removed.
 */
interface TrimMemoryListenerRegistry {
    fun addOnTrimMemoryListener(listener: ValueListener<Int>)
    fun removeOnTrimMemoryListener(listener: ValueListener<Int>)
}
