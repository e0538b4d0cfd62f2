package unnamed

/** The pretty-number shop's categories, as the category request answers them; each is one tab. */
class CategoryResponse(
    var categories: List<Category>? = null
) {
    /** One category: its id (sent back as the tab's type) and title. */
    class Category(
        var categoryId: String? = null,
        var title: String = ""
    )
}
