/*
 * Sends one app-launch event to the remote service: with no service the event is dropped with an
 * error log; otherwise it is sent, the owner's data store is flushed, the event is passed to
 * sendData and the service is marked used, in that order.
 */
package unnamed;

import android.os.RemoteException;

public final class AppLaunchRunnable implements Runnable {

    public AppLaunchRunnable(Api service, Callback2 launchEvent) {
        this.service = service;
        this.launchEvent = launchEvent;
    }

    public final Api service;
    public final Callback2 launchEvent;

    @Override
    public final void run() {

        Callback2 launchEvent = this.launchEvent;
        Api service = this.service;
        ConsentService remoteService = Api.getService(service);
        if (remoteService == null) {
            Logger4.logError(service.owner, "Discarding data. Failed to send app launch");
        } else {
            try {
                Preconditions2.checkNotNull(launchEvent);
                remoteService.sendAppLaunch(launchEvent);
                service.owner.getDataStore().flush();
                service.sendData(remoteService, null, launchEvent);
                Api.markServiceUsed(service);
            } catch (RemoteException e) {
                service.owner.getMonitor().error().log("Failed to send app launch to the service", e);
            }
        }

    }
}
