/*
 * On a failed tab-config load, builds a one-item list holding the default hot tab and passes it to
 * repo.tabItems.m.
 */
package unnamed

import sak.ipa.rty.R

internal class TabConfigErrorHandler(private val repo: LivesRoomRepository) :
    (ApiError) -> Unit {
    override fun invoke(e: ApiError) {
        val defaultTabList: MutableList<TabConfigItem> = ArrayList()
        val hotTab = TabConfigItem()
        hotTab.setTitle(ResourceUtils.getString(R.string.iguana_hot))
        hotTab.setType(0)
        // These values (type 0, id 617) match the fallback in TabConfigSuccessHandler.
        hotTab.setId(617)
        defaultTabList.add(hotTab)
        val tabs = repo.tabItems
        tabs.m(defaultTabList)
    }
}
