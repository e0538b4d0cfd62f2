/*
 * Holds three mutable Int values that callers can read and overwrite in place.
 */
package unnamed

internal class IntTriple(var first: Int, var second: Int, var third: Int)
