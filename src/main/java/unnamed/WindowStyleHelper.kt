package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

/** Window styles a screen can take on. */
object WindowStyleHelper {
    /** Shows the activity as a dialog over the screen below: a see-through, full-size window. */
    @JvmStatic
    fun applyDialogStyle(activity: Activity) {
        val window = activity.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
