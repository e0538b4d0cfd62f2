/*
 * Draggable float view whose content is inflated from the given layout into itself, keeping all of
 * DraggableFloatView's drag and tap handling.
 */
package selraren.greater.safely.keypath.inertial.floder

import android.content.Context
import android.util.Log
import android.view.View

import selsavex.SelsaVex

import unnamed.StringDecoder

class InflatedFloatView(context: Context, layoutResId: Int) : DraggableFloatView(context) {

    init { View.inflate(context, layoutResId, this) }

    /**
     * Returns 400 + 300 plus the given value and logs it; for example, 100 gives 800.
     */
    fun computeDuration(result: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = animOutDuration + animInDuration + result
        logDuration(total)
        return total
    }

    fun logDuration(total: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==",total))
    }

    private val animInDuration: Long = 300L
    private val animOutDuration: Long = 400L
}
