package unnamed

/**
 * Returns the range between [offset] and the nearest boundary in [text]. When [length] is zero
 * the range is collapsed at [offset]; [before] puts the boundary at the start of the range and
 * [invert] switches between the next and the previous boundary.
 */
fun rangeOf(text: String, offset: Int, length: Int, before: Boolean, invert: Boolean): TextRange {
    if (length == 0) {
        return TextRange(offset, offset)
    }
    // At offset 0 only a forward boundary is used, so invert has no effect.
    if (offset == 0) {
        return if (before) TextRange(nextBoundary(text, 0), 0) else TextRange(0, nextBoundary(text, 0))
    }
    // When offset equals length, invert is ignored, and with before false the start is length and
    // the end is the earlier boundary.
    if (offset == length) {
        return if (before) TextRange(previousBoundary(text, length), length) else TextRange(length, previousBoundary(text, length))
    }
    return if (before) {
        if (!invert) TextRange(previousBoundary(text, offset), offset) else TextRange(nextBoundary(text, offset), offset)
    } else {
        if (!invert) TextRange(offset, nextBoundary(text, offset)) else TextRange(offset, previousBoundary(text, offset))
    }
}
