package unnamed

import selsavex.SelsaVex

/**
 * Places the item after ref, from ref's top to the parent's bottom, filling the height between.
 */
class ChainCenterConstraint(
    private val ref: ConstraintReference
) : (ConstraintSetBuilder) -> Unit {
    /**
     * No end link is set, and the height fills from ref's top to the parent's bottom.
     */
    override fun invoke(constraints: ConstraintSetBuilder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        constraints.top.linkTo(ref.top)
        constraints.bottom.linkTo(constraints.parent.bottom)
        constraints.start.linkTo(ref.end)
        constraints.height = LayoutDimension.fillToConstraints
    }
}
