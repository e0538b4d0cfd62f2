package unnamed

import selsavex.SelsaVex

/**
 * Places the item after ref1 up to the parent's end and above ref2, filling the height between.
 */
class ChainEndConstraint(
    private val ref1: ConstraintReference,
    private val ref2: ConstraintReference
) : (ConstraintSetBuilder) -> Unit {
    override fun invoke(constraints: ConstraintSetBuilder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        constraints.top.linkTo(ref1.top)
        constraints.start.linkTo(ref1.end)
        constraints.end.linkTo(constraints.parent.end)
        constraints.bottom.linkTo(ref2.top)
        // The height fills from ref1's top to ref2's top, and the width runs from ref1's end to
        // the parent end.
        constraints.height = LayoutDimension.fillToConstraints
    }
}
