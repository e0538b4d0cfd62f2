/*
 * When run, pushes one consent-settings object to the consent service and restarts the client's
 * idle timer. If no service is available, it logs and drops the settings.
 */
package unnamed;

import android.os.RemoteException;

public final class ConsentSettingsSender implements Runnable {
    public final ConsentServiceClient context;
    public final Callback2 consent;

    public ConsentSettingsSender(ConsentServiceClient api, Callback2 callback2) {
        this.context = api;
        this.consent = callback2;
    }

    @Override
    public final void run() {
        ConsentServiceClient api = this.context;
        ConsentService service = ConsentServiceClient.getService(api);
        // With no service there is no retry; this call is lost.
        if (service == null) {
            Logger4.logError(api.host, "Failed to send consent settings to service");
            return;
        }
        try {
            Preconditions2.checkNotNull(this.consent);
            service.setConsentSettings(this.consent);
            // This is reached only after a successful remote call, so a failed send leaves the
            // idle timer untouched.
            ConsentServiceClient.resetIdleTimer(api);
        } catch (RemoteException e) {
            api.host.getLog().error().log("Failed to send consent settings to the service", e);
        }
    }
}
