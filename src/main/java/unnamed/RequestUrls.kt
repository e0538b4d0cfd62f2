package unnamed

/** The request of one page (from 1) of user categoryId's guardians (GuardianParams). */
object RequestUrls {
    @JvmStatic
    fun build(categoryId: Int, page: Int): HashMap<String, Any> = GuardianParams.getGuardianList(categoryId, page)
}
