/*
 * Queues deferred constraint work for one id: each linkTo call adds a lambda that, when later run
 * with a ConstraintState, tracks both ids and links them, applying offsetX as margin and offsetY
 * as gone margin.
 */
package unnamed

class AnchoredTaskGroup(
    val id: Any,
    val tasks: MutableList<Function1<ConstraintState, Unit>>
) : LinkableTarget {

    override fun linkTo(anchor: AnchorScope.Anchor, offsetX: Float, offsetY: Float) {
        tasks.add { state ->
            state.track(id)
            state.track(anchor.id())
            val params = state.constraints(id)
            val align4 = AnchorLinks.registry.linker()

            align4(params, anchor.id()).margin(DpValues.of(offsetX)).goneMargin(DpValues.of(offsetY))
        }
    }

}
