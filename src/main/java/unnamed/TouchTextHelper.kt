package unnamed

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/** Paints a text view's text with a left-to-right gradient of the given colors (#RRGGBB or #AARRGGBB). */
object TouchTextHelper {
    @JvmStatic
    fun applyTextColors(textView: TextView, colors: Array<String>) {
        val parsed = try {
            IntArray(colors.size) { Color.parseColor(colors[it]) }
        } catch (e: IllegalArgumentException) {
            // A value that is not a colour leaves the text in its own colour.
            return
        }
        val width = textView.paint.measureText(textView.text.toString())
        textView.paint.shader = LinearGradient(0f, 0f, width, 0f, parsed, null, Shader.TileMode.CLAMP)
        textView.invalidate()
    }
}
