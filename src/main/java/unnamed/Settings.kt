/*
 * Hands out one shared DefaultConfigProvider as provider, created with the object; isEnabled
 * always returns false.
 */
package unnamed

object Settings {
    private val sharedFactory = DefaultConfigProvider()

    val provider: ConfigProvider
        get() = sharedFactory

    fun isEnabled(): Boolean {
        return false
    }
}
