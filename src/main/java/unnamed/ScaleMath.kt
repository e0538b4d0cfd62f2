package unnamed

/** Scale factors that bring a packed source size (see SizeSource) to a packed destination size. */
object ScaleMath {
    @JvmStatic
    fun computeFillWidth(srcSize: Long, dstSize: Long): Float = SizeSource.width(dstSize) / SizeSource.width(srcSize)

    @JvmStatic
    fun computeFillHeight(srcSize: Long, dstSize: Long): Float = SizeSource.height(dstSize) / SizeSource.height(srcSize)

    /** The larger factor: the source covers the whole destination. */
    @JvmStatic
    fun computeFill(srcSize: Long, dstSize: Long): Float =
        maxOf(computeFillWidth(srcSize, dstSize), computeFillHeight(srcSize, dstSize))

    /** The smaller factor: the whole source fits inside the destination. */
    @JvmStatic
    fun computeFit(srcSize: Long, dstSize: Long): Float =
        minOf(computeFillWidth(srcSize, dstSize), computeFillHeight(srcSize, dstSize))
}
