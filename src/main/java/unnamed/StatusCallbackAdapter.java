/*
 * Passes each Status delivered to this stub's onStatusResult, unchanged, to the StatusListener
 * given at construction.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * 状态回调转接器
 */
public final class StatusCallbackAdapter extends StatusCallbackStub {
    public final StatusListener callback;

    public StatusCallbackAdapter(StatusListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onStatusResult(Status status) throws RemoteException {
        callback.onStatus(status);
    }
}
