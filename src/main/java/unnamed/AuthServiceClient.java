/*
 * Configures a binder client for the Google Play services auth API. The constructor passes the
 * fixed value 16, the ClientConfig and both listeners to BaseServiceClient, and keeps an extras
 * Bundle. The overrides supply the start action, the interface descriptor, the account requirement
 * and a minimum version. createServiceInterface turns a connected IBinder into an
 * AuthServiceProxy.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

public final class AuthServiceClient extends BaseServiceClient {
    public final Bundle extras;

    public AuthServiceClient(
            Context context,
            Looper looper,
            ClientConfig settings,
            BundleHolder bundleHolder,
            ConnectionListener connectionCallbacks,
            ConnectionFailureListener onConnectionFailedListener
    ) {
        super(
                context,
                looper,
                16,
                settings,
                connectionCallbacks,
                onConnectionFailedListener
        );

        // A null holder gives a fresh empty Bundle instead of a null field; otherwise whatever
        // copyBundle returns is kept.
        this.extras = bundleHolder == null ? new Bundle() : bundleHolder.copyBundle();
    }

    @Override
    public final Bundle getServiceExtras() {
        return extras;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final boolean requiresAccount() {
        ClientConfig settings = getClientConfig();
        // True only when an account name is set and the config has at least one scope for
        // ProxyAuth.proxyApi; a null or empty name returns false without reading scopes.
        return !TextUtils.isEmpty(settings.getAccountName()) && !settings.getScopes(ProxyAuth.proxyApi).isEmpty();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getMinimumVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        AuthServiceProxy service = null;
        // A null binder returns null.
        if (iBinder != null) {
            // Must equal the string from getServiceDescriptor. queryLocalInterface gives back an
            // object only for a binder in this process, so in-process calls skip the proxy
            // wrapper.
            IInterface iInterface = iBinder.queryLocalInterface(
                    "com.google.android.gms.auth.api.internal.IAuthService"
            );

            if (iInterface instanceof AuthServiceProxy) {
                service = (AuthServiceProxy) iInterface;
            } else {
                service = new AuthServiceProxy(iBinder);
            }
        }

        return service;
    }
}
