/*
 * Calls callLoadMedalsAdorn on the view model for uid and always returns true.
 */
package unnamed

internal object SyncUidFirstCoroutine {
    suspend operator fun invoke(viewModel: MedalViewModel, uid: Int) : Boolean {
        viewModel.callLoadMedalsAdorn(uid)
        return true
    }
}
