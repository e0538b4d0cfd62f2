/*
 * Supplies a fixed default timeout of 5000, exposed through @JvmStatic as a static method for Java
 * callers.
 */
package unnamed

object Timeouts {
    @JvmStatic
    fun getDefaultTimeout(): Int {
        return 5000
    }
}
