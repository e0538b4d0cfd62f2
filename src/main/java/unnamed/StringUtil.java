package unnamed;

/**
 * Another name its callers use for StringFormatter: format hands on to it.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String format(String format, Object... args) {
        return StringFormatter.format(format, args);
    }
}
