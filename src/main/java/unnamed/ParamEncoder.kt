package unnamed

/** JsonBodies, under the name some files use for it. */
typealias ParamEncoder = JsonBodies
