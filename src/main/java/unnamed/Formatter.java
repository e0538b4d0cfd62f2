package unnamed;

/**
 * Another name its callers use for StringFormatter: the shared members hand on to it; parseFloat
 * and formatCapped are called only under this name.
 */
public final class Formatter {
    private Formatter() {
    }

    public static String format(String format, Object... args) {
        return StringFormatter.format(format, args);
    }

    public static boolean isEmpty(CharSequence text) {
        return StringFormatter.isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringFormatter.isBlank(text);
    }

    public static boolean isRtl() {
        return StringFormatter.isRtl();
    }

    public static int toInt(String text) {
        return StringFormatter.toInt(text);
    }

    public static int parseInt(String text) {
        return StringFormatter.parseInt(text);
    }

    /** The number in text, or 0 where text holds none. */
    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /** The value as text, or the cap followed by "+" when the value is above it (1000, 999 gives "999+"). */
    public static String formatCapped(int value, int cap) {
        return value > cap ? cap + "+" : String.valueOf(value);
    }

    /** A device with little memory for the app (128 MB or less), where effects are cut. */
    public static boolean isLowEnd() {
        return Runtime.getRuntime().maxMemory() <= 128L * 1024 * 1024;
    }
    /** Whether a JSON item's alternative (mirrored) field is read first: in a right-to-left layout. */
    public static boolean preferAltField() {
        return StringFormatter.isRtl();
    }

    /** A user id as it is shown: the id's text, empty for none. */
    public static String formatUid(String uid) {
        return uid == null ? "" : uid.trim();
    }

    /** The badge shown beside a noble level; none below level 1. */
    public static Object getNobleBadge(int level) {
        return level > 0 ? (Object) sak.ipa.rty.R.drawable.iguana_me_noble_badge : null;
    }

    private static final int[] WEALTH_DIGITS = {
            sak.ipa.rty.R.drawable.iguana_wealth_num_0, sak.ipa.rty.R.drawable.iguana_wealth_num_1,
            sak.ipa.rty.R.drawable.iguana_wealth_num_2, sak.ipa.rty.R.drawable.iguana_wealth_num_3,
            sak.ipa.rty.R.drawable.iguana_wealth_num_4, sak.ipa.rty.R.drawable.iguana_wealth_num_5,
            sak.ipa.rty.R.drawable.iguana_wealth_num_6, sak.ipa.rty.R.drawable.iguana_wealth_num_7,
            sak.ipa.rty.R.drawable.iguana_wealth_num_8, sak.ipa.rty.R.drawable.iguana_wealth_num_9};

    /** The image of one digit of a wealth level ('0' to '9'). */
    public static int getWealthDigit(char digit) {
        return WEALTH_DIGITS[digit - '0'];
    }
}
