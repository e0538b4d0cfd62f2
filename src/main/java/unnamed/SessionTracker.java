package unnamed;

import android.os.SystemClock;

/**
 * Times the user's stay on the room screen: start marks the beginning of a stay, stop ends it and
 * adds it to the total. A second start or stop in a row changes nothing.
 */
public final class SessionTracker {
    private static final SessionTracker INSTANCE = new SessionTracker();

    private long startedAt = -1L;
    private long totalMs;

    private SessionTracker() {
    }

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {
        if (startedAt >= 0) {
            totalMs += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1L;
        }
    }

}
