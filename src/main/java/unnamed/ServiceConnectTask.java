/*
 * Finishes a service connection for the owner while holding the owner's lock. A non-null binder is
 * wrapped in RemoteServiceProxy, the state is set to 2 and onConnected is called. A null binder or
 * a RemoteException instead calls fail with code 0.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceConnectTask implements Runnable {

	public final ResultListener owner;
	public final IBinder binder;

	public ServiceConnectTask(ResultListener owner, IBinder binder) {
		this.owner = owner;
		this.binder = binder;
	}

	@Override
	public final void run() {
		synchronized (owner) {
			if (binder != null) {
				try {
					owner.service = new RemoteServiceProxy(binder);
					owner.state = 2;
					owner.onConnected();
				} catch (RemoteException e) {
					owner.fail(0, e.getMessage());
				}
			} else {
				owner.fail(0, "Null service connection");
			}
		}
	}
}
