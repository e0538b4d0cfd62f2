/*
 * Extension helpers that pass single items or counted items, with optional keys and content types,
 * on to the list scope.
 */
package unnamed

fun ListContentScope.item(
  key: Any? = null,
  contentType: Any? = null,
  content: ItemContent
) {
  addItem(
    key,
    contentType,
    content
  )
}

/**
 * This overload takes no contentType, so every item gets a null content type.
 */
fun ListContentScope.items(
  count: Int,
  key: ((index: Int) -> Any)?,
  itemContent: IndexedItemContent
) = items(
  count = count,
  key = key,
  contentType = { null },
  itemContent = itemContent
)

fun ListContentScope.items(
  count: Int,
  key: ((index: Int) -> Any)? = null,
  contentType: (index: Int) -> Any? = { null },
  itemContent: IndexedItemContent
) {
  addItems(
    count,
    key,
    contentType,
    itemContent
  )
}
