/*
 * Named marker compared by identity; toString wraps the name in angle brackets.
 */
package unnamed

class Symbol(@JvmField val name: String) {
    override fun toString() = "<$name>"
}
