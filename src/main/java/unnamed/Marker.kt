package unnamed

/** A type with no members of its own (NoOpImpl). */
interface Marker
