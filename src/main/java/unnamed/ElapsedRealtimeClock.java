/*
 * Reports milliseconds since boot from SystemClock.elapsedRealtime, which keeps counting through
 * deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {
    @Override
    public long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }
}
