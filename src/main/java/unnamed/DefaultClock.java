package unnamed;

/** Clock on the wall time, in milliseconds since the epoch. */
public final class DefaultClock implements Clock {
    @Override
    public long elapsedMillis() {
        return System.currentTimeMillis();
    }
}
