/*
 * Turns a binder into a BillingService. null stays null, and a binder that has a local
 * BillingService registered under this exact descriptor returns that object directly. Any other
 * binder is wrapped in a BillingServiceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InAppBillingServiceStub extends StubBinder implements BillingService {
    public static BillingService asBillingInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
        return queryLocalInterface instanceof BillingService ? (BillingService) queryLocalInterface : new BillingServiceProxy(iBinder);
    }
}
