package unnamed;

/**
 * Text helpers of the database and the screens; hidden parts are put through
 * StringResolver.decode as they are appended to the caller's builder.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** Appends decoded first, the first value, decoded second and the second value. */
    public static void appendAll(String encodedFirst, StringBuilder builder, String first, String encodedSecond, String second) {
        TextJoiner.appendAll(encodedFirst, builder, first, encodedSecond, second);
    }

    /** Appends the value, then the decoded part, and returns the whole text. */
    public static String concat(StringBuilder builder, String value, String encoded) {
        return TextJoiner.concat(builder, value, encoded);
    }

    public static int lengthOf(String text) {
        return text.length();
    }
}
