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

    /** The time as year-month-day hour:minute, in the default locale and time zone. */
    public static String getCommonYMDHMString(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
                .format(new java.util.Date(millis));
    }
}
