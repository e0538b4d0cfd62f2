/*
 * Delivers a connection result for one service binding when run. It looks up the client registered
 * under the callback's key in its owner's client map. On a result where Y() holds, it marks the
 * binding bound and either starts sign-in or requests the remote service; any other result is
 * forwarded to the client's onConnectionFailed.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureTask implements Runnable {
    public final ConnectionResult result;

    public final ServiceBindingCallback callback;

    public ConnectionFailureTask(ServiceBindingCallback callback, ConnectionResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        ServiceBindingCallback callback = this.callback;
        SignOutHandler client = (SignOutHandler) TaskUtils.getClients(callback.owner).get(ServiceBindingCallback.getKey(callback));
        // If no client is registered under the key anymore, the result is dropped.
        if (client == null) {
            return;
        }
        ConnectionResult result = this.result;
        if (result.Y()) {
            ServiceBindingCallback.setBound(callback, true);
            if (ServiceBindingCallback.getClient(callback).requiresSignIn()) {
                ServiceBindingCallback.startSignIn(callback);
                return;
            }
            try {
                // A null first argument is passed along with the client's own scopes.
                ServiceBindingCallback.getClient(callback).getRemoteService(null, ServiceBindingCallback.getClient(callback).getScopes());
                return;
            } catch (SecurityException e) {
                // A SecurityException from the broker disconnects the client and is reported as a
                // failure with a new ConnectionResult of code 10 instead of the original result.
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                ServiceBindingCallback.getClient(callback).disconnect("Failed to get service from broker.");
                client.onConnectionFailed(new ConnectionResult(10), null);
                return;
            }
        }
        client.onConnectionFailed(result, null);
    }
}
