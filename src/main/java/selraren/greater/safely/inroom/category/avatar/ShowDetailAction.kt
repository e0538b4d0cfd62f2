/*
 * Opens DinamicxActivity with the guardian nickname and the fragment uid. It returns silently
 * while the guardian info or its nickname is still null.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.inroom.category.DinamicxActivity

internal class ShowDetailAction(
    private val fragment: AvatarFragment2
) : Function0<Unit> {

    override fun invoke() {
        showDetail()
    }

    private fun showDetail() {
        val context = fragment.context
        val name = AvatarFragment2.getGuardianInfo(fragment)?.nickname ?: return
        DinamicxActivity.start(context, name, AvatarFragment2.getUid(fragment))
    }
}
