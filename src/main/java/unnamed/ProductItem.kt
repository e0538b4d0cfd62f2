package unnamed

import com.android.billingclient.api.SkuDetails

/**
 * One product of the shop's configuration (its id and sort order), filled in with its Play
 * details once PurchaseManager has loaded them.
 */
class ProductItem {
    var productId: String = ""
    var sortOrder: Int = 0
    var priceMicros: Long = 0
    var price: String? = null
    var skuDetails: SkuDetails? = null
    var token: String? = null
}
