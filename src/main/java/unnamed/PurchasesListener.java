/*
 * Callback for purchase updates that receives the billing result and the list of purchases.
 */
package unnamed;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<com.android.billingclient.api.Purchase> list);
}
