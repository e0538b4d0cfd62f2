package unnamed

/** The plain object that ObjectProvider hands out, a new one on each call. */
class ProvidedObject
