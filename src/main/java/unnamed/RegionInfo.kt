package unnamed

/** The regions the app can be set to, and which of them is the current one. */
data class RegionInfo(
    val currentId: String? = null,
    val regions: List<Region>? = null
) {
    data class Region(
        val id: String? = null,
        val name: String? = null,
        val tag: String? = null
    )
}

/** A region as RegionManager keeps it per ranking (see RankRegionController). */
typealias RegionData = AreaItem
