/*
 * Remote task that asks the bound service for its cached app instance id, passing future as the
 * receiver of the answer; onComplete hands future a null bundle.
 */
package unnamed;

import android.os.RemoteException;

public final class CachedAppInstanceIdCall extends AsyncRemoteTask {
    public final BundleFuture future;
    public final ServiceBinder binder;

    public CachedAppInstanceIdCall(ServiceBinder binder, BundleFuture future) {
        super(binder, true);
        this.binder = binder;
        this.future = future;
    }

    @Override
    public final void execute() throws RemoteException {
        IbundleFuture bundleFuture = ServiceBinder.getService(binder);
        // execute fails at once if the binder yields no service interface, before any remote call
        // is made.
        Preconditions2.checkNotNull(bundleFuture);
        bundleFuture.getCachedAppInstanceId(future);
    }

    @Override
    public final void onComplete() {
        this.future.onBundle(null);
    }
}
