/*
 * A mutable counter that starts at zero; add shifts it by a signed delta.
 */
package unnamed

data class DeltaCounter(var count: Int = 0) {
    fun add(delta: Int) { count += delta }
}
