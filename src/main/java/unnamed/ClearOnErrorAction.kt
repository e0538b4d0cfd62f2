/*
 * When a failed result arrives, an active fragment has its pending history emptied and its history
 * reporter switched off; an inactive fragment is left untouched.
 */
package unnamed

import selsavex.SelsaVex

internal class ClearOnErrorAction(private val fragment: FragmentFactoryCompat) : (ApiResult.Failure) -> Unit {

    override fun invoke(result: ApiResult.Failure) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        clearCache(result)
    }

    fun clearCache(result: ApiResult.Failure) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (fragment.isActive) {
            fragment.pendingHistory().clear()
            fragment.historyReporter().setReporting(false)
        }
    }

}
