package unnamed;

import android.os.IBinder;

/**
 * The billing service reached through a binder of another process.
 */
public final class BillingServiceProxy extends InAppBillingProxy implements BillingService {
    public BillingServiceProxy(IBinder remote) {
        super(remote, "com.android.vending.billing.IInAppBillingService");
    }
}
