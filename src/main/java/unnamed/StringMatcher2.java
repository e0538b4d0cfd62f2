package unnamed;

/** Text checks that treat null as empty. */
public final class StringMatcher2 {

    private StringMatcher2() {
    }

    /** True for null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isEqual(String a, String b, boolean ignoreCase) {
        return textEquals(a, b, ignoreCase);
    }

    /** Two nulls are equal; a null never equals a text. */
    public static boolean textEquals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
