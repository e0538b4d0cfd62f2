package unnamed;

/**
 * An object can use this class to keep track of the expiration of an
 * opperation that must happen once an hour.
 */
public final class HourlyTimer {

    private static final long HOUR = 60 * 60 * 1000;

    public final TimeSource clock;

    public long lastTimeMillis;

    public HourlyTimer(TimeSource clock) {
        Preconditions2.checkNotNull(clock);
        this.clock = clock;
    }

    public final void reset() {
        this.lastTimeMillis = 0L;
    }

    public final void recordTime() {
        // Records the current time of the clock.
        this.lastTimeMillis = clock.currentTimeMillis();
    }

    public final boolean isExpired(long now) {
        // Zero means never recorded or reset, which counts as expired.
        if (lastTimeMillis == 0L) {
            return true;
        }
        // Expired once at least 3,600,000 ms have passed since recordTime().
        return clock.currentTimeMillis() - lastTimeMillis >= HOUR;
    }
}
