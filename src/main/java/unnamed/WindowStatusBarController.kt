/*
 * Sets the window's status bar color and icon appearance. The insets helper exists only when a
 * window is given, so without a window both steps do nothing.
 */
package unnamed

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class WindowStatusBarController(
    view: View,
    private val window: Window?
) : StatusBarColorSetter {

    private val insetsController: WindowInsetsCompat2? =
        window?.let { WindowInsetsCompat2(it, view) }

    override fun setStatusBarColor(
        color: Color,
        isLightContent: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {

        // The icon flag is set first, so the check below reads the state just applied.
        setLightStatusBarIcons(isLightContent)

        window?.let { window ->
            val finalColor = if (isLightContent && insetsController?.isLightStatusBar != true) {
                transformColorForLightContent(color)
            } else {
                color
            }

            window.statusBarColor = finalColor.toArgb()
        }
    }

    fun setLightStatusBarIcons(isLight: Boolean) {
        insetsController?.isLightStatusBar = isLight
    }
}
