/*
 * Receives analytics events through the ad.a callback. When an origin is given and pf5.c accepts
 * the name, it packs the name, timestamp and params into one Bundle and sends it with code 3 to
 * the bridge's q90.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsEventForwarder implements ad.a
{
    public final at5 bridge;

    public AnalyticsEventForwarder(at5 bridge)
    {
        this.bridge = bridge;
    }

    @Override
    public final void a(String origin, String name, Bundle params, long timestamp)
    {
        // A null origin drops the event without sending anything.
        if (origin == null)
        {
            return;
        }

        else if (!pf5.c(name))
        {
            return;
        }

        else
        {
            Bundle event = new Bundle();
            event.putString("name", name);
            event.putLong("timestampInMillis", timestamp);
            event.putBundle("params", params);
            ((q90) at5.a(this.bridge)).c(3, event);
            return;
        }
    }
}
