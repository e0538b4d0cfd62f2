/*
 * Click action that launches the anchor activity for the uid held by the given AvatarFragment2,
 * passing the fragment's host activity, which is null while the fragment is detached.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.inroom.category.coalescing.blackboard.TabbarrecolivemerchantanchorviewmodelActivity

internal class OpenAnchorAction(
    private val fragment: AvatarFragment2
) : Function0<Unit> {

    override fun invoke() {
        openAnchor()
    }

    private fun openAnchor() {
        TabbarrecolivemerchantanchorviewmodelActivity.launchActivity(
            fragment.activity,
            AvatarFragment2.getUid(fragment)
        )
    }
}
