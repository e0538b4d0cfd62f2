/*
 * Holds a Resolver2 that creates each value by calling the provider's factory, plus two actions
 * that call runDefault or runNotify.
 */
package unnamed

private val defaultRunner =
    object : Resolver2 {
        override fun <T> resolve(provider: Provider2<T>): T = provider.factory().invoke()
    }

internal val firstAction: (UtilityRunner) -> Unit = { it.runDefault() }

internal val secondAction: (UtilityRunner) -> Unit = { it.runNotify() }
