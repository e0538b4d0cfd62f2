/*
 * Describes a foreground style painted with a shader brush at a given alpha. It reports no solid
 * color, always returning PaintColor.unspecified, and exposes the brush through colorSpace.
 * Equality and hashing depend only on the brush and the alpha.
 */
package unnamed

public class BrushStyle(value: ShaderPaintBrush, alpha: Float) : ForegroundStyle {
   public override val color: Long
      public get() {
         return PaintColor.unspecified;
      }


   public override val colorSpace: PaintBrush
      get() {
         return this.value;
      }

   public override val alpha: Float

   public val value: ShaderPaintBrush

   init {
      this.value = value;
      this.alpha = alpha;
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is BrushStyle) {
         return false;
      } else {
         if (this.value != other.value) {
            return false;
         } else if (this.alpha.compareTo(other.alpha) != 0) {
            return false;
         } else {
            return true;
         }
      }
   }

   public override fun hashCode(): Int {
      // This agrees with that comparison. For alpha 1.0f the bits are 1065353216, so the hash is
      // 1065353216 + 31 × value.hashCode(), wrapping on overflow.
      return java.lang.Float.floatToIntBits(this.alpha) + 31 * this.value.hashCode();
   }

   public override fun toString(): String {
      return "BrushStyle(value=${this.value}, alpha=${this.alpha})";
   }
}
