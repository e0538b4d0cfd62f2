/*
 * Stores a weight and a fill flag, writes both into the parent data it receives, and compares
 * equal and hashes by those two values alone.
 */
package unnamed

class LayoutWeightImpl(
    @JvmField val weight: Float,
    @JvmField val fill: Boolean,
    inspectorInfo: Function1<dk1, Unit>,
) : ek1(inspectorInfo),
    iu2 {

    override fun sf0.m(parentData: Any?): lj3 {
        // A null or non-lj3 parentData is replaced by a new lj3, so weight and fill are always
        // written to an lj3.
        return (parentData as? lj3 ?: lj3())
            .also {
                it.f(weight)
                it.e(fill)
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? LayoutWeightImpl ?: return false
        return weight == otherModifier.weight && fill == otherModifier.fill
    }

    override fun hashCode(): Int {
        var result = weight.hashCode()
        result = 31 * result + fill.hashCode()
        return result
    }

    override fun toString(): String {
        return "LayoutWeightImpl(weight=$weight, fill=$fill)"
    }
}
