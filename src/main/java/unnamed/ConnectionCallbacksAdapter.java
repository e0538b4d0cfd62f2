/*
 * Adapts a ConnectionListener to ClientBase.ConnectionCallbacks, forwarding connect and suspend
 * events unchanged, with the suspend cause code passed through as is.
 */
package unnamed;

import android.os.Bundle;

public final class ConnectionCallbacksAdapter implements ClientBase.ConnectionCallbacks {
    public final ConnectionListener callbacks;

    public ConnectionCallbacksAdapter(ConnectionListener listener) {
        this.callbacks = listener;
    }

    @Override
    public final void onSuspended(int i) {
        this.callbacks.onConnectionSuspended(i);
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.callbacks.onConnected(bundle);
    }
}
