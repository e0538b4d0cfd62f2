package unnamed

import selsavex.SelsaVex

/**
 * Places the item between the parent's start and ref1's start, below ref2.
 */
class AlignBelowConstraint(
    private val ref1: ConstraintReference,
    private val ref2: ConstraintReference
) : (ConstraintSetBuilder) -> Unit {
    override fun invoke(constraints: ConstraintSetBuilder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        constraints.start.linkTo(constraints.parent.start)
        // Ending at ref1's start keeps the item before ref1, and the 10.dp margin spaces it below
        // ref2.
        constraints.end.linkTo(ref1.start)
        constraints.top.linkTo(ref2.bottom, 10.dp)
    }
}
