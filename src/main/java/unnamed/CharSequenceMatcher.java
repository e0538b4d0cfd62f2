/*
 * Tests whether the range from start to end of a character sequence matches.
 */
package unnamed;

public interface CharSequenceMatcher {
    boolean matches(CharSequence input, int start, int end);
}
