/*
 * Exposes a single flag check, isEnabled, which always returns true.
 */
package unnamed

object FeatureFlags {
    fun isEnabled() = true
}
