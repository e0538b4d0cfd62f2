package unnamed

import android.view.WindowManager
import androidx.annotation.RequiresApi

/**
 * Window attributes that exist from API 28: the window is laid out into the display cutout on the
 * short edges.
 */
object WindowAttrsApi28 {
    @JvmStatic
    @RequiresApi(28)
    fun update(attrs: WindowManager.LayoutParams) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
