/*
 * Callback for a successful topic list result: if the fragment is still active it submits
 * result.data.data_list to the list adapter, does nothing when the adapter is null, and only
 * prints any exception.
 */
package unnamed

import selraren.greater.presponse.sorting.regula.TopicListResult
import selsavex.SelsaVex

class TopicListResultHandler(
    private val fragment: FragmentFactoryCompat
) : (ApiResult.ApiSuccess<TopicListResult>) -> Unit {

    override fun invoke(it: ApiResult.ApiSuccess<TopicListResult>) = apply(it)

    fun apply(result: ApiResult.ApiSuccess<TopicListResult>) {
        val currentFragment = fragment
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        try {
            if (currentFragment.isActive) {
                currentFragment.getListAdapter()?.submitList(result.data.data_list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
