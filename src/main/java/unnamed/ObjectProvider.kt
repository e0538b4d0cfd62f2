package unnamed

/**
 * Creates new [ProvidedObject] instances.
 */
object ObjectProvider {
    /**
     * Returns a new instance on every call; nothing is cached.
     */
    fun provide(): ProvidedObject = ProvidedObject()
}
