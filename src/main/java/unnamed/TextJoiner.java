package unnamed;

import android.util.Log;

/**
 * Joins the table and column names and the SQL of the stores from plain parts and hidden ones
 * (each hidden part is put through StringResolver.decode as it is appended). The helpers change
 * the caller's builder.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    /** Appends the decoded part and returns the whole text. */
    public static String decodeInto(String encoded, StringBuilder builder) {
        return builder.append(StringResolver.decode(encoded)).toString();
    }

    public static String join(String encoded, StringBuilder builder) {
        return decodeInto(encoded, builder);
    }

    /** Appends the decoded text and the value and logs the whole builder under tag. */
    public static void join(String encoded, StringBuilder builder, long value, String tag) {
        Logger4.log(encoded, builder, value, tag);
    }

    /** Appends the value, then the decoded part, and returns the whole text. */
    public static String concat(StringBuilder builder, String value, String encoded) {
        return builder.append(value).append(StringResolver.decode(encoded)).toString();
    }

    public static String build(StringBuilder builder, String value, String encoded) {
        return concat(builder, value, encoded);
    }

    /** Appends decoded first, the first value, decoded second and the second value. */
    public static void appendAll(String encodedFirst, StringBuilder builder, String first, String encodedSecond, String second) {
        builder.append(StringResolver.decode(encodedFirst)).append(first)
                .append(StringResolver.decode(encodedSecond)).append(second);
    }

    public static void appendParts(String encodedFirst, StringBuilder builder, String first, String encodedSecond, String second) {
        appendAll(encodedFirst, builder, first, encodedSecond, second);
    }
}
