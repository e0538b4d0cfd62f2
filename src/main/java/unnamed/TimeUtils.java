package unnamed;

public final class TimeUtils {
    /**
     * -1 passes through unchanged. Other values truncate toward zero, so 1999 gives 1.
     */
    public static int toSeconds(int millis) {
        if (millis == -1) {
            return -1;
        }
        return millis / 1000;
    }
}
