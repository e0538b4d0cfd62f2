package unnamed

/** What the family management screen shows for the value the server hands it. */
object FamilyPermissions {
    /** The apply tab shows for any non-zero value, as the screen's more action does. */
    @JvmStatic
    fun hasApplyTab(memberCount: Int): Boolean = memberCount != 0
}
