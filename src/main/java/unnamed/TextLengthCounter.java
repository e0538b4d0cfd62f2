package unnamed;

/** The length of a text as the input limits count it: each character once, an emoji as one. */
public final class TextLengthCounter {

    private TextLengthCounter() {
    }

    public static int countLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
