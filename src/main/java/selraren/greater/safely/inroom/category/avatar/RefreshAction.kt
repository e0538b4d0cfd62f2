/*
 * Retry action that reloads the guardian list at the page index the fragment currently stores.
 */
package selraren.greater.safely.inroom.category.avatar

internal class RefreshAction(
    private val fragment: AvatarFragment2
) : Function0<Unit> {

    override fun invoke() {
        refresh()
    }

    private fun refresh() {
        AvatarFragment2.loadGuardians(fragment, AvatarFragment2.getGuardianPage(fragment))
    }
}
