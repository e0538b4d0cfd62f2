/*
 * Labels an object with its given name, or else its class name, followed by @ and its identity
 * hash in hex padded to seven digits.
 */
package unnamed

object ObjectDescriber2 {
    fun describe(obj: Any, name: String?): String {
        val description = name ?: if (obj.javaClass.isAnonymousClass) {
            obj.javaClass.name
        } else {
            obj.javaClass.simpleName
        }
        return "$description@" + String.format("%07x", System.identityHashCode(obj))
    }
}
