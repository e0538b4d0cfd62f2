/*
 * Makes the same three links as AlignTopConstraint: start, end and top to the parent, with the
 * bottom left free.
 */
package unnamed

import selsavex.SelsaVex

/**
 * Pins start, end and top to the parent.
 */
class AlignTopLeftConstraint : (ConstraintSetBuilder) -> Unit {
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
        val instance = AlignTopLeftConstraint()
    }
}
