/*
 * Indication that adds no visual feedback: every interaction source gets the same instance, which
 * only draws the content.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object NoIndication : Indication {
    @Composable
    override fun rememberUpdatedInstance(interactionSource: InteractionSource): IndicationInstance {
        return NoIndicationInstance
    }

    private object NoIndicationInstance : IndicationInstance {
        /**
         * Drawing the content alone keeps the component visible with nothing layered over it.
         */
        override fun ContentDrawScope.drawIndication() {
            drawContent()
        }
    }
}
