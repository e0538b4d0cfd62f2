package unnamed;

/** A source of the current time in milliseconds, and the time helpers its users share. */
public interface Clock {
    long elapsedMillis();

    /** Appends the decoded text and the value to the builder and logs the whole builder under tag. */
    static void formatLog(String encoded, StringBuilder builder, long value, String tag) {
        Logger4.log(encoded, builder, value, tag);
    }

    /** (to - from) * fraction + base: with base == from, the point fraction of the way from from to to. */
    static float interpolate(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }
}
