package unnamed

import androidx.compose.runtime.Composable

/**
 * Draws only the content, with no pressed, hovered or focused visuals.
 */
object NoIndication : Indication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        return NoIndicationInstance
    }

    /**
     * One shared instance serves every caller because it holds no state.
     */
    private object NoIndicationInstance : IndicationInstance {
        override fun ContentDrawScope.drawIndication() {
            drawContent()
        }
    }
}
