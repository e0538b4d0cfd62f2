/*
 * A closed range of longs with step 1, where any range whose first value exceeds its last is empty
 * and all empty ranges are equal to each other.
 */
package unnamed

public class LongRange(first: Long, last: Long) : SteppedLongRange(first, last, 1L), Range<Long> {
    companion object {
        /**
         * 1..0 is empty because its first value exceeds its last.
         */
        public final val EMPTY: LongRange = LongRange(1L, 0L)
    }

    override fun equals(other: Any?): Boolean {
        if (other is LongRange) {
            if (isEmpty() && other.isEmpty()) {
                return true
            } else {
                return (firstValue() == other.firstValue()) && (lastValue() == other.lastValue())
            }
        }
        return false
    }

    public override fun hashCode(): Int {
        if (isEmpty()) {
            return -1
        } else {
            // Folds each 64-bit bound into 32 bits by xoring its high and low halves, then
            // combines them with 31. Empty ranges all return -1 to match equals.
            return (31 * (firstValue() xor (firstValue() ushr 32)) + (lastValue() xor (lastValue() ushr 32))).toInt()
        }
    }

    public override fun isEmpty(): Boolean {
        return firstValue() > lastValue()
    }

    public override fun toString(): String {
        return "" + firstValue() + ".." + lastValue()
    }

    public operator fun contains(value: Long): Boolean {
        return firstValue() <= value && value <= lastValue()
    }

    public override fun getEndInclusive(): Long {
        return lastValue()
    }

    public override fun getStart(): Long {
        return firstValue()
    }
}
