package unnamed

/** Something that shows a page can be asked to load it again. */
fun interface PageRefresher {
    fun refresh()
}
