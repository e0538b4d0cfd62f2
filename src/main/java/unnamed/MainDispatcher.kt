/*
 * Builds the main dispatcher through a factory. Any throwable from creation goes to
 * fallbackOrThrow, which never returns normally: it rethrows a given cause unchanged, and with no
 * cause it throws the missing-module IllegalStateException.
 */
package unnamed

private fun fallbackOrThrow(cause: Throwable? = null, hint: String? = null): ConfigStoreBase {
    if (cause != null) throw cause
    missingMainDispatcher()
}

fun isFallbackDispatcher(dispatcher: CoroutineContextMain): Boolean = dispatcher.immediate() is ConfigStoreBase
fun missingMainDispatcher(): Nothing = throw IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'")

fun executeOrFallback(factory: DispatcherFactory, factories: List<DispatcherFactory>): CoroutineContextMain = try {
    factory.createDispatcher(factories)
} catch (cause: Throwable) {
    fallbackOrThrow(cause, factory.errorHint())
}
