package unnamed

object VersionConstants {
    /**
     * Each read builds a new KotlinVersion of 1.8.22.
     */
    @JvmStatic
    val version: KotlinVersion
        get() = KotlinVersion(1, 8, 22)
}
