/*
 * Holds a companion default of -1, produced through a private identity function.
 */
package unnamed

class GameFlags {
    companion object Companion {
        val defaultValue = identity(-1)

        init {
            identity(1)
        }

        private fun identity(value: Int): Int = value
    }
}
