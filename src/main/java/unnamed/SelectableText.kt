/*
 * Holds a selectable text string and reports a selection as a reused two-element array.
 */
package unnamed

abstract class SelectableText : Selectable {
    lateinit var text: String
    val rangeBuffer = IntArray(2)

    /**
     * Returns the same rangeBuffer on every call, so callers must copy it before calling again;
     * start greater than end, such as 5 and 2, passes through unchanged.
     */
    fun selectionRange(start: Int, end: Int): IntArray? {
        return when {
            // Return null if the range is invalid or empty.
            start < 0 || end < 0 || start == end -> null
            else -> {
                rangeBuffer[0] = start
                rangeBuffer[1] = end
                rangeBuffer
            }
        }
    }

    open fun updateText(text: String) {
        this.text = text
    }
}
