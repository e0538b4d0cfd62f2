/*
 * Pins the item's bottom, start and end to the parent, leaving the top free, so the item sits at
 * the parent's bottom across its full width.
 */
package unnamed

import selsavex.SelsaVex

/**
 * Pins bottom, start and end to the parent.
 */
class AlignBottomConstraint : (ConstraintSetBuilder) -> Unit {
    override fun invoke(constraints: ConstraintSetBuilder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        constraints.bottom.linkTo(constraints.parent.bottom)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
    }
    
    companion object {
        /**
         * One shared object; the class has no fields, so every caller can use it.
         */
        val instance = AlignBottomConstraint()
    }
}
