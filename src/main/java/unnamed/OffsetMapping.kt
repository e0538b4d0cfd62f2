/*
 * Declares a two-way mapping of offsets, ranges and bounds between original and transformed text.
 * None implements all four methods by forwarding to OffsetMappingDefaults with itself as the
 * mapping, so its behaviour is whatever those defaults compute.
 */
package unnamed

interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int

    fun mapRange(range: OffsetRange): OffsetRange

    fun transformedToOriginal(offset: Int): Int

    fun mapBounds(bounds: OffsetBounds): OffsetBounds

    companion object {
        // Delegates every mapping to the shared default implementations.
        val None: OffsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = OffsetMappingDefaults.originalToTransformed(this, offset)

            override fun mapRange(range: OffsetRange): OffsetRange = OffsetMappingDefaults.mapRange(this, range)

            override fun transformedToOriginal(offset: Int): Int = OffsetMappingDefaults.transformedToOriginal(this, offset)

            override fun mapBounds(bounds: OffsetBounds): OffsetBounds = OffsetMappingDefaults.mapBounds(this, bounds)
        }
    }
}
