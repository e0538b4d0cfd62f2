/*
 * Ties a set of service API keys to one callback host and keeps the TaskUtils client told about
 * that host. attach reuses the helper registered in the host under a fixed name, or else builds
 * one, whose constructor registers it there. It then adds the key and passes the helper to the
 * client. After the superclass steps, h and j pass it again while keys remain, and k removes it.
 * Connection errors and their resolution go straight to the client.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class ApiKeyLifecycleHelper extends ResolvingLifecycleCallback {
    public final CompactSet<ServiceApiKey<?>> pendingKeys = new CompactSet<>();
    public final TaskUtils client;

    public ApiKeyLifecycleHelper(CallbackHost lifecycleFragment, TaskUtils api, u51 googleApiAvailability) {
        super(lifecycleFragment, googleApiAvailability);
        client = api;
        a.registerCallback("ConnectionlessLifecycleHelper", this);
    }

    public static void attach(Activity activity, TaskUtils api, ServiceApiKey<?> apiKey) {
        CallbackHost fragment = LifecycleCallback.d(activity);
        ApiKeyLifecycleHelper helper = fragment.findCallback("ConnectionlessLifecycleHelper", ApiKeyLifecycleHelper.class);
        if (helper == null) {
            helper = new ApiKeyLifecycleHelper(fragment, api, u51.p());
        }

        // The key is checked only after lookup or creation, so a null key still leaves a newly
        // built helper registered in the host.
        Preconditions2.checkNotNull(apiKey, "ApiKey cannot be null");
        helper.pendingKeys.add(apiKey);
        api.addHelper(helper);
    }

    private final void notifyClientIfPending() {
        if (!pendingKeys.isEmpty()) {
            client.addHelper(this);
        }

    }

    @Override
    public final void h() {
        super.h();
        notifyClientIfPending();
    }

    @Override
    public final void j() {
        super.j();
        notifyClientIfPending();
    }

    @Override
    public final void k() {
        super.k();
        client.removeHelper(this);
    }

    @Override
    public final void onConnectionError(ConnectionResult connectionResult, int i) {
        client.handleConnectionFailure(connectionResult, i);
    }

    @Override
    public final void onErrorResolved() {
        client.retryConnections();
    }

    public final CompactSet<ServiceApiKey<?>> getPendingKeys() {
        return pendingKeys;
    }
}
