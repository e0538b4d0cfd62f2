package unnamed

import selsavex.SelsaVex

/**
 * Aligns the baseline with ref and pins the bottom to the parent.
 */
class AlignCenterConstraint(
    private val ref: ConstraintReference
) : (ConstraintSetBuilder) -> Unit {
    /**
     * No start or end link is set, so horizontal placement is not fixed here.
     */
    override fun invoke(constraints: ConstraintSetBuilder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        constraints.baseline.linkTo(ref.baseline)
        constraints.bottom.linkTo(constraints.parent.bottom)
    }
}
