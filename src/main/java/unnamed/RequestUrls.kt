package unnamed

/**
 * The request of one page of a game category's list. The path and keys are this app's own (the
 * server stand-in answers by path).
 */
object RequestUrls {
    @JvmStatic
    fun build(categoryId: Int, page: Int): HashMap<String, Any> {
        val params = ApiParams.buildParams("getGameCategoryList")
        params["categoryId"] = categoryId
        params["page"] = page
        return params
    }
}
