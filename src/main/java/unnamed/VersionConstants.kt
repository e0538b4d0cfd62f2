package unnamed

object VersionConstants {
    /**
     * Each read builds a new SemanticVersion of 1.8.22.
     */
    @JvmStatic
    val version: SemanticVersion
        get() = SemanticVersion(1, 8, 22)
}
