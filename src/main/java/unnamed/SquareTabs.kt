package unnamed

/** The square's room tabs as the server lists them: each tab's room type and title. */
class SquareTabs {
    var tabs: List<Tab>? = null

    class Tab {
        var type: Int = 0
        var title: String? = null
    }
}
