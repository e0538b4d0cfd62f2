package unnamed

/** The content of one item added through [ListContentScope.addItem]. */
interface ItemContent
