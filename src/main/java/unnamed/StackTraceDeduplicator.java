/*
 * Shortens stack traces by collapsing back-to-back repeats of the same block of frames, as in deep
 * recursion. A frame counts as starting a repeat when it was last seen j frames earlier and the j
 * frames from there equal the next j. The first copy of a block is always kept, and at most
 * maxRepetitions copies in total, so 0 and 1 behave the same. Example with repeats 2: A B A B A B
 * C becomes A B A B C.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class StackTraceDeduplicator implements StackTraceFilter {

    public final int maxRepetitions;

    public StackTraceDeduplicator(final int maxRepetitions) {
        this.maxRepetitions = maxRepetitions;
    }

    @Override
    public StackTraceElement[] trimStackTrace(final StackTraceElement[] original) {
        StackTraceElement[] filtered = collapseRepeats(original, maxRepetitions);
        // The original array is returned when nothing was removed.
        return filtered.length < original.length ? filtered : original;
    }


    private static boolean isRepeatingSequence(final StackTraceElement[] frames, final int firstAt, final int secondAt) {
        int length = secondAt - firstAt;
        // Returns false when the candidate repeat would run past the end of the array.
        if (secondAt + length > frames.length) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if (!frames[firstAt + i].equals(frames[secondAt + i])) {
                return false;
            }
        }

        return true;
    }

    private static StackTraceElement[] collapseRepeats(final StackTraceElement[] original, final int repeats) {
        // Consecutive repetitions of the same block of frames are kept at most `repeats` times.

        final Map<StackTraceElement, Integer> previousSightings = new HashMap<StackTraceElement, Integer>();
        StackTraceElement[] collapsed = new StackTraceElement[original.length];
        int numCollapsed = 0;
        int numRepeats = 1;
        int last;

        for (int i = 0; i < original.length; i = last + 1) {
            StackTraceElement current = original[i];
            Integer j = previousSightings.get(current);

            if (j != null && isRepeatingSequence(original, j, i)) { // repeating sequence
                int linesRepeated = i - j;

                // Blocks past the limit are skipped entirely and are not copied.
                if (numRepeats < repeats) {
                    System.arraycopy(original, i, collapsed, numCollapsed, linesRepeated);
                    numCollapsed += linesRepeated;
                    numRepeats++;
                }
                // The loop then resumes after the whole block. For A B A B A B C, i=4 sees A at 2,
                // so the block is 2 long and i jumps to 6.
                last = i + linesRepeated - 1; // This gets us to the last repeated line of the current repetition
            } else { // Not repeating, but useful for spotting subsequent repeats
                collapsed[numCollapsed] = original[i];
                numCollapsed++;
                numRepeats = 1;
                last = i;
            }

            // Only the frame that starts a block is re-recorded. The other frames in a skipped
            // block keep their older positions.
            previousSightings.put(current, i);
        }

        StackTraceElement[] out = new StackTraceElement[numCollapsed];
        System.arraycopy(collapsed, 0, out, 0, numCollapsed);
        return out;
    }
}
