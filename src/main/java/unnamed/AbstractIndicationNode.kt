/*
 * Wraps a Ripple built from the bounded flag and alpha state, forwards drawing and interaction
 * events to it, and leaves starting and stopping indications to subclasses.
 */
package unnamed

abstract class AbstractIndicationNode(
    bounded: Boolean, rippleAlpha: State<RippleAlpha>
) : IndicationNode {
    val ripple = Ripple(bounded, rippleAlpha)

    fun draw(drawScope: DrawScope, radius: Float, color: Color) {
        ripple.draw(drawScope, radius, color)
    }

    abstract fun startIndication(interaction: Interaction, scope: CoroutineScope)
    abstract fun stopIndication(interaction: Interaction)

    fun handleInteraction(interaction: InteractionEvent, scope: CoroutineScope) {
        ripple.handleInteraction(interaction, scope)
    }
}
