package unnamed;

/** Small arithmetic helpers. */
public final class MathUtil {
    private MathUtil() {
    }

    /** index held inside 0..count-1; 0 when there are no items. */
    public static int normalizeIndex(int index, int count) {
        if (count <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(index, count - 1));
    }
}
