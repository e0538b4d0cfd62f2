/*
 * Exposes start and end times, duration, frame count and average fps.
 */
package unnamed

interface TimingSource {
    fun getStartNanos(): Long
    fun getEndNanos(): Long
    fun getDurationNanos(): Long
    fun getFrameCount(): Long
    fun getAverageFps(): Float
}
