package unnamed

import android.widget.TextView
import androidx.core.content.ContextCompat

/** The look of a label's title: colour resource and text size (sp), put on a TextView. */
class TagAdapter {
    private var titleColorRes = 0
    private var titleTextSize = 0f

    fun setTitleColor(colorRes: Int) {
        titleColorRes = colorRes
    }

    fun setTitleTextSize(size: Float) {
        titleTextSize = size
    }

    fun applyTo(title: TextView) {
        if (titleColorRes != 0) title.setTextColor(ContextCompat.getColor(title.context, titleColorRes))
        if (titleTextSize > 0f) title.textSize = titleTextSize
    }
}
