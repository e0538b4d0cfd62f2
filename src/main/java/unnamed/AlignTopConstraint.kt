/*
 * Pins the item's start, end and top to the parent, leaving the bottom free, so the item sits at
 * the parent's top across its full width.
 */
package unnamed

import selsavex.SelsaVex

/**
 * Pins start, end and top to the parent.
 */
class AlignTopConstraint : (ConstraintSetBuilder) -> Unit {
    override fun invoke(constraints: ConstraintSetBuilder) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        constraints.top.linkTo(constraints.parent.top)
    }
    
    companion object {
        /**
         * One shared object; the class has no fields, so every caller can use it.
         */
        val instance = AlignTopConstraint()
    }
}
