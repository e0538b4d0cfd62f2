/*
 * Forwards adding and removing an integer flag on a view.
 */
package unnamed

import android.view.View

object ViewHelper2 {

    fun applyFlag(view: View, flag: Int) {
        flag.set(view)
    }

    fun removeFlag(view: View, flag: Int) {
        flag.clear(view)
    }

}
