/*
 * Declares the contract for a client that connects to and disconnects from a Google Play services
 * API. It also covers the suspension, creation and connection-failure callbacks, and queues or
 * runs API tasks typed by their client and result.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ApiClientLifecycle {
    void connect();

    boolean isConnected();

    void disconnect();

    void onConnectionSuspended(int cause);

    void onCreate(Bundle savedState);

    void onConnectionFailed(ConnectionResult connectionResult, FutureCallbacks<?> api, boolean isSignInApi);

    <A extends FutureCallbacks.Client, R extends ApiResult, T extends com.google.android.gms.common.api.internal.a<R, A>> T runTask(T task);

    <A extends FutureCallbacks.Client, T extends com.google.android.gms.common.api.internal.a<? extends ApiResult, A>> T runOnApi(T task);
}
