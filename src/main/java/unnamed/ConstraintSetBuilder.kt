/*
 * Collects deferred edits to a ConstraintState for one reference id. The anchors, tasks and
 * barrier group are all handed the same actions list, and addModifier appends to it. applyTo then
 * replays the queued actions against a state in the order they were added.
 */
package unnamed

class ConstraintSetBuilder(
    id: Any
) {
    private val referenceId: Any = id
    /**
     * Shared with every anchor, task and group built below, so construction order and later
     * addModifier calls decide the replay order.
     */
    private val actions: ArrayList<(ConstraintState) -> Unit> = arrayListOf()
    private val parent = ConstraintParent(ConstraintContainer.PARENT)
    private val horizontalStart = ConstraintAnchor(id, -2, actions)

    init {
        ConstraintAnchor(id, 0, actions)
    }

    private val verticalStart = ConstraintTask(id, 0, actions)
    private val horizontalEnd = ConstraintAnchor(id, -1, actions)

    init {
        ConstraintAnchor(id, 1, actions)
    }

    private val verticalEnd = ConstraintTask(id, 1, actions)
    private val barrier = AnchoredTaskGroup(id, actions)

    init {
        SizeSpec.defaultSpec
        SizeSpec.defaultSpec
        ElementState.defaultState
        val zero = 0f
        SizeValue.of(zero)
        SizeValue.of(zero)
        SizeValue.of(zero)
    }

    fun applyTo(state: ConstraintState) {
        actions.forEach { it(state) }
    }

    fun getBarrier(): LinkableTarget {
        return barrier
    }

    fun getVerticalEnd(): LinkTarget {
        return verticalEnd
    }

    fun getHorizontalEnd(): EdgeTarget {
        return horizontalEnd
    }

    fun getReferenceId(): Any {
        return referenceId
    }

    fun getParent(): ConstraintParent {
        return parent
    }

    fun getHorizontalStart(): EdgeTarget {
        return horizontalStart
    }

    fun getVerticalStart(): LinkTarget {
        return verticalStart
    }

    /**
     * The cast to ResolvableSize happens only when applyTo runs this action, so a SizeSpec of
     * another kind throws then, not here.
     */
    fun addModifier(value: SizeSpec) {
        actions.add { state ->
            state.constraints(getReferenceId()).proxy((value as ResolvableSize).resolve(state))
        }
    }
}
