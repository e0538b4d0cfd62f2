package unnamed;

/** Folds a long's two halves together, as Long.hashCode does, keeping the result a long. */
public final class LongHasher {
    private LongHasher() {
    }

    public static long hash(long value) {
        return value ^ (value >>> 32);
    }
}
