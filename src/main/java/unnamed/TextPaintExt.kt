/*
 * Sets a TextPaint's alpha from a 0 to 1 opacity fraction.
 */
package unnamed

import android.text.TextPaint
import kotlin.math.roundToInt

fun TextPaint.setPaintAlpha(alpha: Float) {
    if (alpha.isNaN()) return
    // Clamped, then scaled: 0.5 gives 128, and 1.4 gives 255.
    this.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
}
