package unnamed

/** A key whose type parameter is the type of the value set under it (see ValueSetter). */
interface ValueKey<T>
