package unnamed

/**
 * Only the last two values are stored.
 */
internal class DoublePair(f0: Double, f1: Double, val start: Double, val end: Double)
