package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesResponseListener

/** Which purchases to query: the product type ("inapp" or "subs"). */
class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var productType: String? = null

        fun setProductType(type: String): Builder {
            productType = type
            return this
        }

        fun build(): QueryPurchasesParams =
            QueryPurchasesParams(productType ?: throw IllegalArgumentException("Product type must be set"))
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

/** Queries the owned purchases of the type that [params] names. */
fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
    queryPurchasesAsync(params.productType, listener)
