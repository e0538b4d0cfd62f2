/*
 * Value type that pairs a stroke width with a brush. Equality compares both fields, and the hash
 * is 31 times the width's hash plus the brush's hash.
 */
package unnamed

class BorderStroke(val width: Dip, val brush: FillBrush) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderStroke) return false

        if (width != other.width) return false
        if (brush != other.brush) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + brush.hashCode()
        return result
    }

    override fun toString(): String {
        return "BorderStroke(width=$width, brush=$brush)"
    }
}
