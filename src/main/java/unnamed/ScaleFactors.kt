package unnamed

/** Packs a horizontal and a vertical scale factor into one Long, as SizeSource reads sizes. */
object ScaleFactors {
    @JvmStatic
    fun of(scaleX: Float, scaleY: Float): Long =
        (scaleX.toBits().toLong() shl 32) or (scaleY.toBits().toLong() and 0xffffffffL)
}
