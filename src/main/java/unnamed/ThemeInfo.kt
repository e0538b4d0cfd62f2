package unnamed

/** A theme in a batch: the item the purchase screens buy, give and ring with. */
typealias ThemeInfo = ItemBatch.Item
