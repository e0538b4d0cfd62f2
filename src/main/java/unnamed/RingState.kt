package unnamed

/** The state a RingSink is sent with each event; the sink's callers name only the type. */
class RingState
