package unnamed

/** The start and end offset of each line of a text, in line order (see lineForOffset). */
class LineOffsets(val starts: IntArray, val ends: IntArray)
