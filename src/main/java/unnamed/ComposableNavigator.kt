/*
 * Navigator that only records navigation in its state: navigate pushes each given back-stack
 * entry, popBackStack hands the target entry and save flag to the state's pop, and
 * createDestination builds a destination holding a default content lambda.
 */
package unnamed

@BaseNavigator.Name("composable")
class ComposableNavigator : BaseNavigator<ComposableNavigator.ComposableDestination>() {
    override fun createDestination(): ComposableDestination {
        return ComposableDestination(this, NavigatorDefaults.defaultContent())
    }

    override fun navigate(
        entries: List<BackStackEntry>,
        navOptions: NavigationOptions?,
        navigatorExtras: BaseNavigator.Extras?
    ) {
        // Entries are pushed in list order, so the last one ends up on top; navOptions and extras
        // are not used.
        entries.forEach { entry ->
            state().push(entry)
        }
    }

    override fun popBackStack(popUpTo: BackStackEntry, savedState: Boolean) {
        state().pop(popUpTo, savedState)
    }

    class ComposableDestination(
        navigator: ComposableNavigator,
        val content: (BackStackEntry, ComposeContext, Int) -> Unit
    ) : Destination(navigator)

    companion object
}
