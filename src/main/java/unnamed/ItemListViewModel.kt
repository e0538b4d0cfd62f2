/*
 * Paged loader for DelayedRecord2 items. loadPage requests one page built from pageIndex, the page
 * number and sortOrder, then passes the records to appendItems or the error to notifyError.
 * setSortOrder and a successful updateStatus both call refresh(false), so the list reloads with
 * the new state. resultFlag and loadingFlag are single-shot events around the updateStatus
 * request.
 */
package unnamed

import android.util.Log
import selsavex.SelsaVex
import unnamed.StringResolver.decode
import unnamed.StringResolver.decodeFormat

class ItemListViewModel : PagedLoader<DelayedRecord2>() {
    val resultFlag = SingleLiveEvent<Boolean>()
    val loadingFlag = SingleLiveEvent<Boolean>()
    /**
     * Passed as the first argument to createSortedParams on every load; changing it does not
     * reload the list, unlike setSortOrder.
     */
    @JvmField
    var pageIndex = 0
    @JvmField
    var sortOrder: String = defaultSort
    private var baseDelay = 300L
    private var extraDelay = 400L

    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(decode("OiY+bycx="), decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value))
    }

    /**
     * Same sum as in ContentDialogFragment: 300 + 400 + inc, logged and then returned.
     */
    fun computeDelay(inc: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = baseDelay + extraDelay + inc
        logDelay(total)
        return total
    }

    override fun loadPage(reset: Boolean, page: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        HttpClient2.request(RequestParams.createSortedParams(pageIndex, page, sortOrder), object : ResponseConverter<ApiResponse<RecordPage>>() {
            override fun handleResponse(code: Int, responseData: ApiResponse<RecordPage>?, id: Int, requestId: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // A missing body, data or record list becomes an empty list, so appendItems still
                // runs and the page counts as loaded with no items.
                val list: List<DelayedRecord2> = responseData?.data?.records ?: ArrayList()
                appendItems(reset, page, list)
            }

            override fun onFailure(code: Int, errorMsg: String?, id: Int, requestId: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                notifyError(reset, page, code, errorMsg)
            }
        })
    }

    fun setPageIndex(inc: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        this.pageIndex = inc
    }

    fun setSortOrder(sort: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        sortOrder = sort
        refresh(false)
    }

    fun updateStatus(recordId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // loadingFlag receives true before the request, and each callback below gives it false
        // again.
        loadingFlag.k(true)
        HttpClient2.request(RequestParams.createListParams(recordId), object : ResponseConverter<ApiResponse<Boolean>>() {
            override fun onFailure(code: Int, errorMsg: String?, id: Int, requestId: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                loadingFlag.m(false)
                resultFlag.m(false)
            }

            override fun handleResponse(code: Int, responseData: ApiResponse<Boolean>?, id: Int, requestId: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                loadingFlag.m(false)
                // A null body or null data reports false; only an explicit true reloads the list.
                resultFlag.m(responseData?.data ?: false)
                if (responseData?.data == true) {
                    refresh(false)
                }
            }
        })
    }

    companion object {
        /**
         * Also the starting sortOrder of every instance.
         */
        private val defaultSort = decode("FwQNTxwcFQ===")
        val secondarySort = decode("Hw4MRwcECEMX=")
        val tertiarySort = decode("FBMEWR0YPlgTGAwWPg9LGhM==")

        /** The family member list's sort orders: by joining time (the default) and by growth. */
        @JvmStatic
        fun timeOrder() = defaultSort

        @JvmStatic
        fun growthOrder() = secondarySort
    }
}
