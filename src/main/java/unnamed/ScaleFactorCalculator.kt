/*
 * Turns a source and a destination size, each packed into a Long, into a packed pair of horizontal
 * and vertical factors from ScaleFactors.of(x, y). The companion holds ready strategies. Five of
 * them take one factor from ScaleMath and use it for both axes. noScale comes from ConstantScale,
 * and fixedScale gives each axis its own factor.
 */
package unnamed

interface ScaleFactorCalculator {
    /**
     * Sizes are packed Longs whose parts are read through SizeSource; the result is a packed Long,
     * not a float.
     */
    fun computeScaleFactor(srcSize: Long, dstSize: Long): Long

    companion object {
        val fitScale = object : ScaleFactorCalculator {
            override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
                // One factor from computeFit is reused for both axes, so the source keeps its
                // aspect ratio.
                val scale = ScaleMath.computeFit(srcSize, dstSize)
                return ScaleFactors.of(scale, scale)
            }
        }

        val insideScale = object : ScaleFactorCalculator {
            override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
                // A source that already fits in both dimensions stays at 1:1. Otherwise the same
                // factor as fitScale is used.
                return if (SizeSource.width(srcSize) <= SizeSource.width(dstSize) &&
                    SizeSource.height(srcSize) <= SizeSource.height(dstSize)) {
                    ScaleFactors.of(1f, 1f)
                } else {
                    val scale = ScaleMath.computeFit(srcSize, dstSize)
                    ScaleFactors.of(scale, scale)
                }
            }
        }

        val fillScale = object : ScaleFactorCalculator {
            override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
                // Same shape as fitScale, but the shared factor comes from computeFill.
                val scale = ScaleMath.computeFill(srcSize, dstSize)
                return ScaleFactors.of(scale, scale)
            }
        }

        val fillWidthScale = object : ScaleFactorCalculator {
            override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
                // Only the width-based factor is computed, and it is applied to both axes.
                val scale = ScaleMath.computeFillWidth(srcSize, dstSize)
                return ScaleFactors.of(scale, scale)
            }
        }

        val fillHeightScale = object : ScaleFactorCalculator {
            override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
                // Only the height-based factor is computed, and it is applied to both axes.
                val scale = ScaleMath.computeFillHeight(srcSize, dstSize)
                return ScaleFactors.of(scale, scale)
            }
        }

        /**
         * Built from ConstantScale with 1.0f rather than from ScaleMath, so no sizes are read
         * here.
         */
        val noScale = ConstantScale(1.0f)

        val fixedScale = object : ScaleFactorCalculator {
            override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
                // Unlike every other object here, width and height get separate factors, so the
                // source's aspect ratio can change.
                val widthScale = ScaleMath.computeFillWidth(srcSize, dstSize)
                val heightScale = ScaleMath.computeFillHeight(srcSize, dstSize)
                return ScaleFactors.of(widthScale, heightScale)
            }
        }
    }
}
