/*
 * Static helpers for arrays: a null-tolerant equality check, shared empty arrays, capacity
 * rounding for growing int and long buffers, and binary searches over the sorted prefix of an int
 * or long array. Each search returns the index of a match, or the bitwise complement of the
 * insertion point when there is no match.
 */
package unnamed;

public final class ArrayUtils {
    public static boolean equalsNullable(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];

    /**
     * Returns the smallest value of the form 2^i - 12, for i from 4 to 31, that is at least
     * minCapacity. For example, 20 gives 2^5 - 12 = 20 and 21 gives 2^6 - 12 = 52. Anything of 4
     * or less gives 4. If no step fits, minCapacity is returned unchanged.
     */
    public static int roundUpCapacity(int minCapacity) {
        for (int i = 4; i < 32; i++) {
            if (minCapacity <= (1 << i) - 12) {
                return (1 << i) - 12;
            }
        }

        return minCapacity;
    }

    public static int roundUpIntCapacity(int minCapacity) {
        // Rounds in bytes at 4 bytes per int. For example, 6 ints is 24 bytes, which rounds to 52
        // bytes, which is 13 ints.
        return roundUpCapacity(4 * minCapacity) / 4;
    }

    public static int roundUpLongCapacity(int minCapacity) {
        return roundUpCapacity(8 * minCapacity) / 8;
    }

    /**
     * Only indices 0 to size-1 are searched, and they must be in ascending order. On a miss, ~lo
     * encodes the insertion point. For example, [1,3,5] with value 4 ends with lo = 2 and returns
     * -3.
     */
    public static int binarySearchInts(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            // The unsigned shift gives the right midpoint even when lo + hi overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

    /**
     * Same search as binarySearchInts, for long values.
     */
    public static int binarySearchLongs(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = array[mid];

            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else {
                return mid;
            }
        }
        return ~lo;
    }

}
