/*
 * When a successful result arrives, the same cleanup as for failures runs: an active fragment's
 * pending history is emptied and its reporting switched off.
 */
package unnamed

import selsavex.SelsaVex

internal class ClearOnSuccessAction(private val fragment: FragmentFactoryCompat) : (ApiResult.Success<*>) -> Unit {
    override fun invoke(result: ApiResult.Success<*>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        clearCache(result)
    }

    fun clearCache(result: ApiResult.Success<*>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (fragment.isActive) {
            fragment.pendingHistory().clear()
            fragment.historyReporter().setReporting(false)
        }
    }

}
