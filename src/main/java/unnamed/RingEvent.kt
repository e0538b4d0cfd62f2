package unnamed

/** One event a RingSink is sent; the sink's callers name only the type. */
class RingEvent
