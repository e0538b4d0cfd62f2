/*
 * Calls callLoadAdornState on the view model for uid and always returns true.
 */
package unnamed

internal object SyncUidSecondCoroutine {
    suspend operator fun invoke(viewModel: MedalViewModel, uid: Int) : Boolean {
        viewModel.callLoadAdornState(uid)
        return true
    }
}
