package unnamed

import android.view.Window

/** Puts a window back to its plain state. */
interface WindowHandler {
    fun resetWindow(window: Window)
}
