package unnamed

import android.widget.TextView
import androidx.core.widget.TextViewCompat

/** Text appearance of the top tabs' titles. */
object TabStyles {
    @JvmStatic
    fun setTextAppearance(textView: TextView, styleRes: Int) {
        TextViewCompat.setTextAppearance(textView, styleRes)
    }
}
