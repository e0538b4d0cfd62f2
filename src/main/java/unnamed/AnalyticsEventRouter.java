/*
 * Receives analytics messages as Bundles, pulls out an event name and its parameter Bundle, and
 * forwards the event to one of two listeners chosen by the parameters' origin. Either listener may
 * be unset, and events routed to an unset listener are dropped.
 */
package unnamed;

import android.os.Bundle;

import java.util.Locale;

public final class AnalyticsEventRouter implements AnalyticsConnector.EventListener {
    public AnalyticsListener externalListener;
    public AnalyticsListener internalListener;

    public void onMessage(int code, Bundle extras) {
        AppLogger.getInstance().log(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(code), extras));
        // A message with no extras, or with extras lacking a "name" string, is logged but not
        // routed. A missing "params" Bundle becomes an empty one, so routing never sees null.
        if (extras != null) {
            String event = extras.getString("name");
            if (event != null) {
                Bundle bundle = extras.getBundle("params");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                routeEvent(event, bundle);
            }
        }
    }

    public void setInternalListener(AnalyticsListener listener) {
        this.internalListener = listener;
    }

    public void setExternalListener(AnalyticsListener listener) {
        this.externalListener = listener;
    }

    // Events whose "_o" origin is "clx" go to the internal listener, all others to the external one.
    private void routeEvent(String name, Bundle params) {
        AnalyticsListener target = "clx".equals(params.getString("_o")) ? this.internalListener : this.externalListener;
        dispatchEvent(target, name, params);
    }

    private static void dispatchEvent(AnalyticsListener listener, String name, Bundle params) {
        if (listener == null) {
            return;
        }
        listener.onEvent(name, params);
    }
}
