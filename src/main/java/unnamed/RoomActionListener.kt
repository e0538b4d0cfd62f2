package unnamed

/**
 * A page of the room's tabs and lists, told what happens around it: the pager's page changes, a
 * reload, being hidden, a refresh, a click on a view inside a list row, the mic position changing.
 * Each page overrides what it handles; the rest do nothing.
 */
interface RoomActionListener {
    fun onPageChanged(page: Int) {}
    fun reloadPage() {}
    fun onHidden() {}
    fun onRefresh(autoSlide: Boolean) {}
    fun onItemChildClick(viewId: Int, position: Int) {}
    fun onMicPositionChanged(micPosition: Int) {}
}
