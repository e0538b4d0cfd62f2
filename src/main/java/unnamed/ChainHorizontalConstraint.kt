package unnamed

import selsavex.SelsaVex

/**
 * Places the item under ref1 and above ref2, filling the height between.
 */
class ChainHorizontalConstraint(
    private val ref1: ConstraintReference,
    private val ref2: ConstraintReference
) : (ConstraintSetBuilder) -> Unit {
    override fun invoke(constraints: ConstraintSetBuilder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        constraints.top.linkTo(ref1.bottom)
        constraints.bottom.linkTo(ref2.top)
        // fillToConstraints needs both the top and bottom links above, or the height has no span
        // to fill.
        constraints.height = LayoutDimension.fillToConstraints
    }
}
