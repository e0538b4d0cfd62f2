/*
 * Declares four playback queries, for volume, duration, position and playing state, plus stop.
 */
package unnamed

interface MixingControl {
    fun getVolume(): Int
    fun stop()
    fun getDuration(): Int
    fun isPlaying(): Boolean
    fun getPosition(): Int
}
