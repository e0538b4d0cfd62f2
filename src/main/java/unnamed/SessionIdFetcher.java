/*
 * Looks up the current session id and delivers it to a SessionCallback. An id is returned only
 * when the session id setting is enabled, analytics storage consent is granted, the stored session
 * has not expired at the current clock time, and the stored id is nonzero; in any other case the
 * callback receives null.
 */
package unnamed;

import android.os.RemoteException;

public final class SessionIdFetcher implements Runnable {
  public final ApiHolder apiHolder;
  public final SessionCallback callback;

  public SessionIdFetcher(ApiHolder apiHolder, SessionCallback callback) {
        this.apiHolder = apiHolder;
        this.callback = callback;
    }

  @Override
  public final void run() {

    MeasurementHelper helper = apiHolder.appMeasurement.getMeasurementHelper();
    FlagReader.read();

    Long sessionId = null;
    if (helper.analytics.getConfig().getBoolean(null, DefaultList.sessionIdEnabled)) {
      if (!helper.analytics.getStorage().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
        helper.analytics.getLogger().debug().log("Analytics storage consent denied; will not get session id");
      } else if (!helper.analytics.getStorage().isSessionExpired(((WallClock) helper.analytics.getClock()).currentTimeMillis())
          && helper.analytics.getStorage().sessionIdPref.get() != 0) {
        sessionId = helper.analytics.getStorage().sessionIdPref.get();
      }
    } else {
      helper.analytics.getLogger().debug().log("getSessionId has been disabled.");
    }
    SessionCallback sessionCallback = this.callback;
    // A found id goes through the result writer; otherwise null is passed to the callback
    // directly, and a RemoteException from it is logged, not rethrown.
    if (sessionId != null) {
      apiHolder.appMeasurement.getResultWriter().writeLong(sessionCallback, sessionId);
      return;
    }
    try {
      sessionCallback.onSessionId(null);
      return;
    } catch (RemoteException e2) {
      apiHolder.appMeasurement.getLogger().error().log("getSessionId failed with exception", e2);
      return;
    }
  }
}
