/*
 * Shortens a stack trace longer than maxDepth to maxDepth frames by keeping the frames at its
 * start and end and dropping the middle.
 */
package unnamed;

public final class StackTraceTrimmer implements StackTraceFilter {

    public final int maxDepth;

    public StackTraceTrimmer(final int depth) {
        maxDepth = depth;
    }

    @Override
    public StackTraceElement[] trimStackTrace(final StackTraceElement[] stackTraceElements) {
        // A trace at or under the limit is returned as the same array. Only a longer trace gets a
        // new array.
        if (stackTraceElements.length <= maxDepth) {
            return stackTraceElements;
        }

        // The front gets the extra frame when maxDepth is odd. For example, maxDepth 5 with 10
        // frames keeps indices 0 to 2 and then 8 to 9. With maxDepth 0, any non-empty trace
        // becomes an empty array.
        final int half = maxDepth / 2;
        final int allocHalf = maxDepth - half;
        final StackTraceElement[] copy = new StackTraceElement[maxDepth];
        System.arraycopy(stackTraceElements, 0, copy, 0, allocHalf);
        System.arraycopy(stackTraceElements, stackTraceElements.length - half, copy, allocHalf,
            half);
        return copy;

    }

}
