/*
 * Range whose start and end accessors both always return 0.
 */
package unnamed;

public final class IndexRange {

    public int getStartIndex() {
        return 0;
    }

    public int getEndIndex() {
        return 0;
    }
}
