/*
 * Declares suspending fling and settle operations that return a FlingResult, plus distance
 * estimates from a value, velocity and source.
 */
package unnamed

internal interface FlingController {
    suspend fun performFling(initialValue: Long, initialVelocity: Long): FlingResult

    fun computeDistance(initialValue: Long, source: Int): Long

    suspend fun awaitSettle(initialValue: Long): FlingResult

    fun predictDistance(initialValue: Long, initialVelocity: Long, source: Int): Long
}
