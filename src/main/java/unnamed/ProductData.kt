package unnamed

/** The products of the user's pack, as PackProductAdapter shows them. */
class ProductData {

    /**
     * One product: its picture, when it runs out (timestampMillis, 0 for never; then the days or
     * times left) and whether it is in use (useState 1).
     */
    class ProductInfo {
        var imageUrl: String? = null
        var timestampMillis: Long = 0L
        var remainingDays: Int = 0
        var remainingTimes: Int = 0
        var useState: Int = 0
    }
}
