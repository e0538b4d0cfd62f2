package unnamed

/** One page of party activities as the server answers it. */
class ActivityList {
    var list: MutableList<PartyActivityItem>? = null
}

/** The hot party activities shown above the list. */
class HotActivityList {
    var list: MutableList<PartyActivityItem>? = null
}

/** One party activity: its title and cover picture. */
class PartyActivityItem {
    var id: Int = 0
    var title: String? = null
    var cover: String? = null
}
