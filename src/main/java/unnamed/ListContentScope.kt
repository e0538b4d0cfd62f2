package unnamed

/** Receives the items of a lazily built list, one at a time or as a counted run. */
interface ListContentScope {
    fun addItem(key: Any?, contentType: Any?, content: ItemContent)

    fun addItems(
        count: Int,
        key: ((index: Int) -> Any)?,
        contentType: (index: Int) -> Any?,
        itemContent: IndexedItemContent
    )
}
