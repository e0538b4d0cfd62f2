package unnamed

/** GiftData, under the names the gift card requests use for it. */
typealias GiftCustomListData = GiftData
typealias GiftCardListData = GiftData
