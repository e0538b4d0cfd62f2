package unnamed

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/** Told the result of acknowledging the purchase with the given token. */
interface AcknowledgeResponseListener {
    fun onAcknowledgeResponse(result: BillingResult, purchaseToken: String)
}

/** Acknowledges the purchase that [params] holds the token of, and tells [listener] the result. */
fun BillingClient.acknowledgePurchase(params: PurchaseToken, listener: AcknowledgeResponseListener) {
    val token = params.getToken()
    acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()) { result ->
        listener.onAcknowledgeResponse(result, token)
    }
}
