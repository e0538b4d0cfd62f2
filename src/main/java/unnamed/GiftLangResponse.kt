package unnamed

/**
 * The gift names in the app's language, as the gift-language request answers them and the cache
 * keeps them on disk: the entries and when they were last changed.
 */
class GiftLangResponse(
    var items: MutableList<Item>? = null,
    var updateTime: Long = 0
) {
    /** One gift's name under one language key. */
    class Item(
        var id: Int = 0,
        var key: String? = null,
        var name: String? = null
    )
}
