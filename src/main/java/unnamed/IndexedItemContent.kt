/*
 * For any item index, gives a function for the item's type and, when not null, a function for its
 * key.
 */
package unnamed

interface IndexedItemContent {
    val type: (Int) -> Any
    val key: ((Int) -> Any)?
        get
}
