/*
 * Links each of the item's four edges to the same edge of ref, so the item takes ref's bounds.
 */
package unnamed

import selsavex.SelsaVex

/**
 * Matches all four sides of ref.
 */
class AlignEndConstraint(
    private val ref: ConstraintReference
) : (ConstraintSetBuilder) -> Unit {
    override fun invoke(constraints: ConstraintSetBuilder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        constraints.start.linkTo(ref.start)
        constraints.bottom.linkTo(ref.bottom)
        constraints.top.linkTo(ref.top)
        constraints.end.linkTo(ref.end)
    }
}
