/*
 * Loads pages of game-state items for one category and passes them to the PagedLoader base through
 * appendItems, or reports failures through notifyError. Setting categoryId looks that id up in
 * InfoCache and seeds total from it. loadPage builds its URL from categoryId and the page number.
 * On a non-refresh load it also stores the response in cache and may trim the first item.
 * computeDelay adds two fixed offsets and logs the sum.
 */
package unnamed

import android.util.Log

import selsavex.SelsaVex
import unnamed.GuardianResponse as GameStateInfo

class TitleListController : PagedLoader<GameStateInfo.GameStateItem>() {



    var categoryId = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
        set(value) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            field = value
            // With no cached entry, or a null sexCode, total falls back to 0.
            val cached = InfoCache.getInstance().getCached(value)
            total = cached?.sexCode?:0
        }
    var total = 0
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    val cache = mg2<GameStateInfo>()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    init {
        mg2<Any>()
    }

    private var baseDelay = 300L
    private var extraDelay = 400L

    fun computeDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        // For example, a delay of 100 gives 100 + 300 + 400 = 800.
        val realDelay = delay + baseDelay + extraDelay

        logDelay(realDelay)

        return realDelay

    }


    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    override fun loadPage(refresh: Boolean, page: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        HttpClient2.request(RequestUrls.build(categoryId, page), object : ResponseConverter<ApiResponse<GameStateInfo>>() {


            override fun onSuccess(id: Int, data: ApiResponse<GameStateInfo>?, index: Int, extra: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe


                val items = ArrayList<GameStateInfo.GameStateItem>()
                // A null response or null data yields an empty list, so appendItems is still
                // called and the page still completes.
                val list = data?.data?.getItems() ?: emptyList()

                items.addAll(list)

                // Refresh loads skip both the caching and the first-item removal.
                if (!refresh) {

                    cache.k(data?.data)

                    // drop the leading entry when the response reports a total
                    data?.data?.apply {
                        if (this.getTotal() > 0 && items.isNotEmpty()) {
                            items.removeAt(0)
                        }
                    }

                }
                appendItems(refresh, page, items)

            }

            override fun onFailure(id: Int, message: String, index: Int, extra: Any?) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

                // The same refresh flag and page are passed on, so the base can tell which load
                // failed.
                notifyError(refresh, page, id, message)

            }
        })

    }

}
