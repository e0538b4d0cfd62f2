package unnamed

/**
 * Replaces the composition, or the selection when there is none, with text, then places the cursor
 * relative to the inserted text.
 */
class CommitTextCommand constructor(
    val annotatedString: AnnotatedString,
    val newCursorPosition: Int
) : EditCommand {
    val text
        get() = annotatedString.text

    constructor(
        text: String,
        newCursorPosition: Int
    ) : this(
        annotatedString = AnnotatedString(text),
        newCursorPosition = newCursorPosition
    )

    @Suppress("DocumentExceptions")
    override fun applyTo(buffer: EditingBuffer) {
        if (buffer.hasComposition()) {
            buffer.replace(buffer.compositionStart, buffer.compositionEnd, text)
        } else {
            buffer.replace(buffer.selectionStart, buffer.selectionEnd, text)
        }

        val cursor = buffer.cursor

        // The cursor could be out of range if newCursorPosition is negative or very large value.
        // Since all values in range are valid, coercing is allowed in here.
        buffer.cursor = (
            if (newCursorPosition > 0) {
                // The cursor position is pointing next to the inserted text already.
                // Advance the cursor with the distance of (newCursorPosition - 1).
                cursor + (newCursorPosition - 1)
            } else {
                // Zero or negative values count back from the start of the insert. If inserting
                // "abc" leaves the cursor at 10, then 0 gives 7 and -2 gives 5.
                cursor + newCursorPosition - text.length
            }
            ).coerceIn(0, buffer.length)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitTextCommand) return false

        // Only the plain text is compared, so annotations are ignored by equals and hashCode.
        return text == other.text &&
            newCursorPosition == other.newCursorPosition
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + newCursorPosition
        return result
    }

    override fun toString(): String {
        return "CommitTextCommand(text='$text', newCursorPosition=$newCursorPosition)"
    }
}
