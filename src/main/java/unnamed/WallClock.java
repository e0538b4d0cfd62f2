package unnamed;

/** A clock read in wall-clock epoch milliseconds. */
public interface WallClock {
    long now();

    default long currentTimeMillis() {
        return now();
    }
}
