package unnamed

/**
 * A state that is not complete yet: whether it is active, and the source it holds.
 */
internal interface SourceHolder {
    val isActive: Boolean
    val source: Source
}
