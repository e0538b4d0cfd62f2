/*
 * Click action that starts Proto3notificationattachedinfoActivity with the guardian's nickname and
 * the fragment's uid. It does nothing while no guardian info or nickname is loaded.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.inroom.category.Proto3notificationattachedinfoActivity

internal class OpenProto3Action(
    private val fragment: AvatarFragment2
) : Function0<Unit> {

    override fun invoke() {
        openProto3()
    }

    private fun openProto3() {
        val context = fragment.context
        val name = AvatarFragment2.getGuardianInfo(fragment)?.nickname ?: return
        Proto3notificationattachedinfoActivity.start(context, name, AvatarFragment2.getUid(fragment))
    }
}
