/*
 * Picks a CoroutineDispatcher once, when the object is first used, from the dispatcher factories
 * that CommonUtils.providers returns. The result is kept in instance, which is null when loading
 * does not yield a dispatcher.
 */
package unnamed

/**
 * Finder of a [CoroutineDispatcher] instance.
 */
object ServiceFinder {
    @JvmField
    val instance: CoroutineDispatcher?

    init {
        // Set before loadDispatcher runs, since init statements run in order.
        SystemProps.systemProp("kotlinx.coroutines.fast.service.loader", true)
        instance = loadDispatcher()
    }

    private fun loadDispatcher(): CoroutineDispatcher? {
        try {
            val factories: List<DispatcherFactory> =
                SequenceOps.toList(SequenceBuilders.asSequence(CommonUtils.providers()))
            // The factory with the highest loadPriority wins, and an empty list gives null and
            // goes to the fallback.
            val mainFactory = factories.maxByOrNull { it.loadPriority() }
            if (mainFactory != null) {
                val mainDispatcher = MainDispatcherKt.executeOrFallback(mainFactory, factories)
                if (mainDispatcher != null) {
                    return mainDispatcher
                }
            }
            // The fallback's result is not used; no dispatcher is returned in this case.
            MainDispatcherKt.fallbackOrThrow()
        } catch (t: Throwable) {
            MainDispatcherKt.fallbackOrThrow(t)
        }
        return null
    }
}
