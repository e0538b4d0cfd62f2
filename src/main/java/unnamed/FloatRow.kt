package unnamed

/** A row of a float grid: a fixed-size float array. */
typealias FloatRow = FloatArray
