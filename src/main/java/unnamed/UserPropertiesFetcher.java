/*
 * Queries the consent service for the user properties of one package and event and converts them
 * into a Bundle. The finally block sends a Bundle to the callback on every path: empty when no
 * service is available or a RemoteException occurs, otherwise filled with each property under its
 * name.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public final class UserPropertiesFetcher implements Runnable {
    public final String eventName;
    public final x16 service;
    public final Callback2 info;
    public final String packageName;
    public final BundleCallback callback;
    public final boolean includeInternal;

    public UserPropertiesFetcher(x16 service, String packageName, String eventName, Callback2 info, boolean includeInternal, BundleCallback callback) {
        this.service = service;
        this.packageName = packageName;
        this.eventName = eventName;
        this.info = info;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ConsentService consentService;
        // Starts empty so that early return and exception paths still deliver an empty Bundle from
        // finally.
        Bundle bundle = new Bundle();
        try {
            consentService = x16.getConsentService(this.service);
            if (consentService == null) {
                this.service.host.getLogger().error().log("Failed to get user properties; not connected to service", this.packageName, this.eventName);
                // Returning here still runs finally, so the callback gets the empty Bundle.
                return;
            }
            // If this check throws, the exception is not caught here, but finally still sends the
            // empty Bundle first.
            Preconditions2.checkNotNull(this.info);
            List<Response2> properties = consentService.getUserProperties(this.packageName, this.eventName, this.includeInternal, this.info);
            Bundle bundle2 = new Bundle();
            if (properties != null) {
                for (Response2 property : properties) {
                    // A string value wins over a long, and a long over a double; for example a
                    // null string with long 5 is stored via putLong, and a property with all three
                    // null is skipped.
                    String value = property.stringValue;
                    String name = property.name;
                    if (value != null) {
                        bundle2.putString(name, value);
                    } else {
                        Long longValue = property.longValue;
                        if (longValue != null) {
                            bundle2.putLong(name, longValue.longValue());
                        } else {
                            Double doubleValue = property.doubleValue;
                            if (doubleValue != null) {
                                bundle2.putDouble(name, doubleValue.doubleValue());
                            }
                        }
                    }
                }
            }
            // The collected properties are delivered even if the follow-up call fails
            bundle = bundle2;
            x16.afterServiceCall(this.service);
        } catch (RemoteException e) {
            this.service.host.getLogger().error().log("Failed to get user properties; remote exception", this.packageName, e);
        } finally {
            this.service.host.getUtils().sendBundle(this.callback, bundle);
        }
    }
}
