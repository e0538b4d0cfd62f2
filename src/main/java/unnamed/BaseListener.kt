package unnamed

/**
 * The common base of the listener and sink interfaces; it adds no members.
 */
interface BaseListener
