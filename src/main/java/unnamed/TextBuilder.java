package unnamed;

/**
 * Builds the app's texts from plain parts and hidden ones (each hidden part is put through
 * StringResolver.decode as it is appended).
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    /** Appends the value, then the hidden part, and returns the whole text. */
    public static String buildWith(StringBuilder builder, String value, String hidden) {
        return builder.append(value).append(StringResolver.decode(hidden)).toString();
    }

    /** Appends the value, then the hidden part. */
    public static StringBuilder appendWith(StringBuilder builder, String value, String hidden) {
        return builder.append(value).append(StringResolver.decode(hidden));
    }

    /** Appends the hidden part and returns the whole text. */
    public static String finish(String hidden, StringBuilder builder) {
        return builder.append(StringResolver.decode(hidden)).toString();
    }

    /** A builder holding the two parts. */
    public static StringBuilder start(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Appends two hidden-name / value pairs. */
    public static StringBuilder appendPairs(String hiddenFirst, StringBuilder builder, String firstValue,
            String hiddenSecond, String secondValue) {
        return builder.append(StringResolver.decode(hiddenFirst)).append(firstValue)
                .append(StringResolver.decode(hiddenSecond)).append(secondValue);
    }
}
