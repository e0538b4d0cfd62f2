package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Interface for coordinating status bar color decisions with window behavior.
 */
interface StatusBarColorSetter {
    /**
     * Requests that the status bar be colored with the specified color.
     * 
     * @param color The desired status bar color
     * @param transformColorForLightContent Function to transform the color when light content is required
     */
    fun setStatusBarColor(
        color: Color,
        isLightContent: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
}
