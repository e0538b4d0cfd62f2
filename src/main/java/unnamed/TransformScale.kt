/*
 * Holds a scale factor, a transform origin packed into a Long and an animation spec, with
 * value-based equals, hashCode and toString. Scale is compared with Float.compareTo, so NaN equals
 * NaN but 0.0 and -0.0 differ. The hash combines the three fields with the multiplier 31.
 */
package unnamed

class TransformScale(
    val scale: Float,
    val transformOrigin: Long,
    val animationSpec: ou0<Float>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransformScale) {
            return false
        }
        val otherScale = other
        return this.scale.compareTo(otherScale.scale) == 0 && androidx.compose.ui.graphics.f.e(this.transformOrigin, otherScale.transformOrigin) && this.animationSpec == otherScale.animationSpec
    }

    override fun hashCode(): Int {
        val result =
            this.scale.toBits() * 0x1f + androidx.compose.ui.graphics.f.h(this.transformOrigin)
        return result * 0x1f + this.animationSpec.hashCode()
    }

    override fun toString(): String {
        return "Scale(scale=" + this.scale + ", transformOrigin=" + androidx.compose.ui.graphics.f.i(
            this.transformOrigin
        ) + ", animationSpec=" + this.animationSpec + ")"
    }
}
