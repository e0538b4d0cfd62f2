/*
 * Launches LmmediaplayershuffleActivity for the fragment's uid; requireActivity() throws
 * IllegalStateException if the fragment is not attached.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.presponse.entrustment.LmmediaplayershuffleActivity

internal class ShuffleLauncherAction(
    private val fragment: AvatarFragment2
) : Function0<Unit> {

    override fun invoke() {
        shuffle()
    }

    private fun shuffle() {
        LmmediaplayershuffleActivity.launch(fragment.requireActivity(), AvatarFragment2.getUid(fragment))
    }
}
