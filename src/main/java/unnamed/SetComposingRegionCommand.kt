/*
 * Edit command that replaces any composing region with one spanning start to end, clamped to the
 * buffer.
 */
package unnamed

internal class SetComposingRegionCommand(
    private val start: Int,
    private val end: Int
) : TextEditCommand {
    /**
     * The existing composition is committed first, so equal clamped ends leave none. Example:
     * length 5, start 7, end 2 clamps to 5 and 2, then setComposition(2, 5).
     */
    override fun applyTo(buffer: TextEditBuffer) {
        if (buffer.hasComposition()) {
            buffer.commitComposition()
        }

        val previousStart = start
        val previousEnd = end
        val start = RangeUtils.clamp(previousStart, 0, buffer.length())
        val end = RangeUtils.clamp(previousEnd, 0, buffer.length())

        if (start != end) {
            if (start < end) {
                buffer.setComposition(start, end)
            } else {
                buffer.setComposition(end, start)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetComposingRegionCommand) return false

        if (this.start != other.start) return false
        if (this.end != other.end) return false

        return true
    }

    /**
     * Uses the raw constructor values, matching equals.
     */
    override fun hashCode(): Int {
        return 31 * start + end
    }

    override fun toString(): String {
        return "SetComposingRegionCommand(start=$start, end=$end)"
    }
}
