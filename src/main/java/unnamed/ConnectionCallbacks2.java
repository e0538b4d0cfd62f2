/*
 * Adapts connection events to a ConnectionHelper that is attached later through setCallbacks.
 * Connect and suspend events are passed on unchanged, and a failure is passed on together with the
 * api and the signInRequired flag given to the constructor.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * 把连接回调转发给已绑定的回调对象
 */
public final class ConnectionCallbacks2 implements ClientConnection.ConnectedListener, ClientConnection.FailedListener {
    public final FutureCallbacks<?> api;
    public final boolean signInRequired;
    public ConnectionHelper callbacks;

    public ConnectionCallbacks2(FutureCallbacks<?> api, boolean signInRequired) {
        this.api = api;
        this.signInRequired = signInRequired;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        requireCallbacks().onConnected(bundle);
    }

    @Override
    public final void onSuspended(int cause) {
        requireCallbacks().onSuspended(cause);
    }

    @Override
    public final void onFailed(ConnectionResult connectionResult) {
        requireCallbacks().onFailedForApi(connectionResult, api, signInRequired);
    }

    public final void setCallbacks(ConnectionHelper callbacks) {
        this.callbacks = callbacks;
    }

    private final ConnectionHelper requireCallbacks() {
        // Every forwarded event goes through this check, so setCallbacks must be called before any
        // connection callback arrives.
        Preconditions2.checkNotNullWithMessage(callbacks, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        return callbacks;
    }
}
