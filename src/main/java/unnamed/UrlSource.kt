package unnamed

/** Something that links to an address. */
interface UrlSource {
    fun url(): String
}
