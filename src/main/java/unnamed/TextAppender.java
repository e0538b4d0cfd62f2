package unnamed;

/**
 * Appends a value and then the decoded text that follows it.
 */
public final class TextAppender {

    private TextAppender() {
    }

    public static StringBuilder appendPair(StringBuilder builder, Object value, String staticStr) {
        return builder.append(value).append(StringDecoder.decode(staticStr));
    }
}
