package unnamed

/** Shared empty values: the empty text an effect's file name starts as. */
object EmptyValues {
    const val EMPTY = ""
}
