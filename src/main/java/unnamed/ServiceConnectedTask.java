/*
 * Handles the outcome of binding to a remote service for a ConnectionCallbacks client. On success
 * it checks that the binder's interface descriptor equals the one the client expects, has the
 * client wrap the binder and moves the client's state from 2 or 3 to 4. It then clears the stored
 * connection result and notifies the connected listener. A failed step returns false without
 * notifying anyone. On failure the result goes to the failed listener, if set, and then to the
 * client.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceConnectedTask extends ConnectionTask {

    public final ConnectionCallbacks client;
    public final IBinder binder;

    public ServiceConnectedTask(ConnectionCallbacks connectionCallbacks, int i, IBinder iBinder, Bundle bundle) {
        super(connectionCallbacks, i, bundle);
        this.client = connectionCallbacks;
        this.binder = iBinder;
    }

    @Override // unnamed.ConnectionTask
    public final void handleServiceFailure(ConnectionResult connectionResult) {
        if (ConnectionCallbacks.getFailedListener(this.client) != null) {
            ConnectionCallbacks.getFailedListener(this.client).onConnectionFailed(connectionResult);
        }
        this.client.handleConnectionFailed(connectionResult);
    }

    @Override // unnamed.ConnectionTask
    public final boolean handleServiceSuccess() {
        String descriptor;
        try {
            Preconditions2.checkNotNull(this.binder);
            // A RemoteException means the remote side could not answer, so the task reports false
            // instead of throwing.
            descriptor = this.binder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
        if (!this.client.getServiceDescriptor().equals(descriptor)) {
            String expected = this.client.getServiceDescriptor();
            // Capacity is both string lengths plus 34, the length of the fixed text, so the
            // builder does not need to grow.
            StringBuilder sb = new StringBuilder(expected.length() + 34 + String.valueOf(descriptor).length());
            sb.append("service descriptor mismatch: ");
            sb.append(expected);
            sb.append(" vs. ");
            sb.append(descriptor);
            Log.w("GmsClient", sb.toString());
            return false;
        }
        IInterface service = this.client.createServiceInterface(this.binder);
        // The two compare-and-set calls accept either starting state; with a null wrapper or any
        // other state nothing changes and false is returned.
        if (service == null || !(ConnectionCallbacks.compareAndSetState(this.client, 2, 4, service) || ConnectionCallbacks.compareAndSetState(this.client, 3, 4, service))) {
            return false;
        }
        ConnectionCallbacks.setConnectionResult(this.client, null);
        Bundle connectionHint = this.client.getConnectionHint();
        if (ConnectionCallbacks.getConnectedListener(this.client) != null) {
            ConnectionCallbacks.getConnectedListener(this.client).onConnected(connectionHint);
        }
        return true;
    }
}
