package unnamed

import androidx.compose.ui.geometry.Size

/**
 * Reads a size packed into a Long as two floats, width in the high 32 bits and height in the low
 * 32 bits (the packing Compose's Size uses).
 */
class SizeSource private constructor() {
    companion object {
        @JvmStatic
        fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun height(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

        /** The size reported by a painter that has no size of its own. */
        @JvmStatic
        fun defaultSize(): Size = Size.Unspecified
    }
}
