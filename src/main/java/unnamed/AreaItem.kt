package unnamed

/**
 * A region the user can pick for a ranking: its id, name and tag. The region popup lists these,
 * each row showing the name (label) with the tag (value).
 */
data class AreaItem(
    val id: String,
    val name: String,
    val tag: String,
) {
    fun getLabel(): String = name

    fun getValue(): String = tag
}
