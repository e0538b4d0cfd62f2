/*
 * Passes the loaded tab items to repo.tabItems.m. When the items are null or empty, it passes a
 * one-item list holding the default hot tab (type 0, id 617) instead, so m never receives an empty
 * list.
 */
package unnamed

import sak.ipa.rty.R

internal class TabConfigSuccessHandler(private val repo: LivesRoomRepository) :
    (ApiSuccess<TabConfigData>) -> Unit {
    override fun invoke(data: ApiSuccess<TabConfigData>) {
        val tabConfigData = data.data
        val itemList = tabConfigData.items
        if (itemList != null && !itemList.isEmpty()) {
            val tabs = repo.tabItems
            tabs.m(itemList)
        } else {
            val defaultTabList: MutableList<TabConfigItem> = ArrayList()
            val hotTab = TabConfigItem()
            hotTab.setTitle(ResourceUtils.getString(R.string.iguana_hot))
            hotTab.setType(0)
            hotTab.setId(617)
            defaultTabList.add(hotTab)
            val tabs = repo.tabItems
            tabs.m(defaultTabList)
        }
    }
}
