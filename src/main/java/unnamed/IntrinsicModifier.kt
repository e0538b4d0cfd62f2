/*
 * Fixes the four SampleReader intrinsic callbacks so that each calls straight into the measurable.
 * readData returns the min width, skipData the max width, readFormat the min height and
 * readSubtitle the max height. The height calls pass on the parameter named width. All four are
 * final, so subclasses cannot change them.
 */
package unnamed

/**
 * A modifier that can offer alternative intrinsic measurements.
 */
abstract class IntrinsicModifier : SampleReader {
    final override fun IntrinsicScope.readData(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.minIntrinsicWidth(width)

    final override fun IntrinsicScope.skipData(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.maxIntrinsicWidth(width)

    final override fun IntrinsicScope.readFormat(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.minIntrinsicHeight(width)

    final override fun IntrinsicScope.readSubtitle(measurable: IntrinsicMeasurable, width: Int): Int =
        measurable.maxIntrinsicHeight(width)
}
