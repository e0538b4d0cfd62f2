/*
 * Calls callLoadMedalsType on the view model for uid and always returns true.
 */
package unnamed

internal object SyncUidThirdCoroutine {
    suspend operator fun invoke(viewModel: MedalViewModel, uid: Int) : Boolean {
        viewModel.callLoadMedalsType(uid)
        return true
    }
}
