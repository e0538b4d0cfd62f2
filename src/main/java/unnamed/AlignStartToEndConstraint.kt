package unnamed

import selsavex.SelsaVex

/**
 * Places the item below ref1, between the parent's start and ref2's start.
 */
class AlignStartToEndConstraint(
    private val ref1: ConstraintReference,
    private val ref2: ConstraintReference
) : (ConstraintSetBuilder) -> Unit {
    override fun invoke(constraints: ConstraintSetBuilder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Ending at ref2's start keeps the item clear of ref2, and the 6.dp margin spaces it below
        // ref1.
        constraints.top.linkTo(ref1.bottom, 6.dp)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(ref2.start)
    }
}
