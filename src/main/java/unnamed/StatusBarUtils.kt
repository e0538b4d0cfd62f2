package unnamed

import android.app.Activity
import android.graphics.Color
import androidx.appcompat.widget.Toolbar

/** The status bar's colour and the title bar's two looks (over a picture, or on white). */
object StatusBarUtils {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        @Suppress("DEPRECATION")
        activity.window.statusBarColor = color
    }

    /** Clear bar, white title and icons, for a header picture under it. */
    @JvmStatic
    fun setTransparentTitleBar(bar: Toolbar?) {
        paint(bar ?: return, Color.TRANSPARENT, Color.WHITE)
    }

    /** White bar, black title and icons. */
    @JvmStatic
    fun setWhiteTitleBar(bar: Toolbar?) {
        paint(bar ?: return, Color.WHITE, Color.BLACK)
    }

    private fun paint(bar: Toolbar, background: Int, content: Int) {
        bar.setBackgroundColor(background)
        bar.setTitleTextColor(content)
        bar.navigationIcon?.setTint(content)
        bar.overflowIcon?.setTint(content)
    }
}
