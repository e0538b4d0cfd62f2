/*
 * Sends one screen record, or an empty one, to the ConsentService that ServiceClient.getService
 * returns for the owner, tagged with the host's package name. After a successful send it reports
 * back through ServiceClient.onServiceCallDone; a missing service or a RemoteException is only
 * logged.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Task used to report current screen to the Service
 */
public final class ScreenReportTask implements Runnable {

        public final TimedRecord screenInfo;
        public final ServiceClient owner;

        public ScreenReportTask(ServiceClient gmscoreApi, TimedRecord screenInfo) {
            owner = gmscoreApi;
            this.screenInfo = screenInfo;
        }

        @Override
        public final void run() {
            // If no service is available, the error is logged and the task ends without calling
            // onServiceCallDone.
            ConsentService service = ServiceClient.getService(owner);
            if (service == null) {
                Logger4.logError(owner.host, "Failed to send current screen to service");
                return;
            }

            try {
                // A null record is sent as timestamp 0 with a null name and a null label.
                if (screenInfo == null) {
                    service.sendCurrentScreen(0L, null, null, owner.host.getContext().getPackageName());
                } else {
                    service.sendCurrentScreen(screenInfo.timestamp, screenInfo.name, screenInfo.label, owner.host.getContext().getPackageName());
                }
                // Reached only when sendCurrentScreen returns without throwing a RemoteException.
                ServiceClient.onServiceCallDone(owner);
            } catch (RemoteException e) {
                owner.host.getLogger().error().log("Failed to send current screen to the service", e);
            }
        }
    }
