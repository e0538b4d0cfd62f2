/*
 * Packs two floats' raw bits into one Long, the first in the high half.
 */
package unnamed

fun packFloats(val1: Float, val2: Float): PackedOffset {
    val result = (val1.toBits().toLong() shl 32) or
        (val2.toBits().toLong() and 0xffffffffL)
    return PackedOffset(result)
}
