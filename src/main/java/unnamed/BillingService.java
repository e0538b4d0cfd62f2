package unnamed;

import android.os.IInterface;

/**
 * The in-app billing service's binder interface (com.android.vending.billing.IInAppBillingService).
 */
public interface BillingService extends IInterface {
}
