package unnamed

import android.text.Spanned

/**
 * Return true if this [Spanned] has a span that is an instance of [type] or subclass of [type].
 */
fun Spanned.hasSpanOfType(type: Class<*>): Boolean {
    // Starting at -1 includes spans that begin at index 0. With no matching span, the result
    // equals length.
    return nextSpanTransition(-1, length, type) != length
}

/**
 * Return true if this [Spanned] has a span that is an instance of [type] or subclass of [type]
 * over [start] inclusive until [end] exclusive.
 */
fun Spanned.hasSpanInRange(
    type: Class<*>,
    start: Int,
    end: Int
): Boolean {
    // Searching from start - 1 counts a span that begins exactly at start. Example: start 2
    // searches from 1.
    return nextSpanTransition(start - 1, end, type) != end
}
