/*
 * Registers a composable destination on the graph builder. The destination is built from the
 * builder's composable navigator and the content, given its route, arguments and deep links, and
 * added to the graph last. Transitions are stored apart from the destination, in TransitionStorage
 * maps keyed by route.
 */
package unnamed

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable

/**
 * The pop transitions default to the enter and exit transitions passed in.
 */
@SuppressLint("NewApi")
public fun GraphBuilder.addComposableRoute(
    route: String,
    arguments: List<NamedArgument> = emptyList(),
    deepLinks: List<DeepLink> = emptyList(),
    enterTransition: (TransitionScope<BackStackEntry>.() -> EnterTransition)? = null,
    exitTransition: (TransitionScope<BackStackEntry>.() -> ExitTransition)? = null,
    popEnterTransition: (TransitionScope<BackStackEntry>.() -> EnterTransition)? = enterTransition,
    popExitTransition: (TransitionScope<BackStackEntry>.() -> ExitTransition)? = exitTransition,
    content: @Composable VisibilityScope.(BackStackEntry) -> Unit,
) {
    val destination = ComposableNavigator.Destination(
        getProvider().getNavigator(ComposableNavigator::class.java),
        content
    )
    destination.setRoute(route)
    for (argument in arguments) {
        destination.addArgument(
            argument.getName(),
            argument.getArgument()
        )
    }
    for (deepLink in deepLinks) {
        destination.addDeepLink(deepLink)
    }
    // A null transition writes nothing, so any entry already stored for the same route stays; a
    // non-null transition replaces that entry.
    enterTransition?.let { TransitionStorage.getEnterTransitions()[route] = it }
    exitTransition?.let { TransitionStorage.getExitTransitions()[route] = it }
    popEnterTransition?.let { TransitionStorage.getPopEnterTransitions()[route] = it }
    popExitTransition?.let { TransitionStorage.getPopExitTransitions()[route] = it }
    addDestination(destination)
}
