/*
 * Contract for styling a window's system bars from the current and previous SystemBarStyle.
 */
package unnamed

import android.view.View
import androidx.activity.SystemBarStyle
import android.view.Window

/**
 * 系统栏样式接口。
 */
interface SystemBarStyler {
    /**
     * 应用系统栏样式。
     */
    fun applyStyle(
        currentInsets: SystemBarStyle,
        previousInsets: SystemBarStyle?,
        window: Window,
        insets: View,
        leftHandedMode: Boolean,
        refreshOnly: Boolean
    )

    /**
     * Takes a nullable window, so implementations must accept null.
     */
    fun resetWindow(window: Window?)
}
