/*
 * Builds one shared DimensionSet from four dp values when the object initializes, and hands it out
 * through a static getter.
 */
package unnamed

import selsavex.SelsaVex

object PaddingDefaults {
    @JvmStatic
    val defaultPadding: DimensionSet
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    init {
        val top = DimensionValues.of(Dimension.dp(7f))
        val bottom = DimensionValues.of(Dimension.dp(10f))
        val start = DimensionValues.of(Dimension.dp(4f))
        // DimensionSet receives these in the order end, start, top, bottom, not in the order they
        // are declared.
        val end = DimensionValues.of(Dimension.dp(2.67f))

        // The fifth value keeps its default
        defaultPadding = DimensionSet(end, start, top, bottom)
    }
}
