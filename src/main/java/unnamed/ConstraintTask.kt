/*
 * Resolves a constraint group by looking up the widget that the given ConstraintState holds for
 * this task's id.
 */
package unnamed

internal class ConstraintTask(private val id: Any, size: Int, tasks: List<(ConstraintState) -> Unit>) :
    ConstraintGroup(tasks, size) {
    override fun resolve(state: ConstraintState): LayoutWidget = state.constraints(id)
}
