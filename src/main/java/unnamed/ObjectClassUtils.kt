/*
 * Compares exact runtime classes, so a subclass instance never matches its parent.
 */
package unnamed

object ObjectClassUtils {

    fun haveSameClass(a: Any, b: Any): Boolean {
        return a::class.java == b::class.java
    }

}
