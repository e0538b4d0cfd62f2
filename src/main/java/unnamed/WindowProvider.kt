package unnamed

import android.view.Window

/**
 * Exposes an Android Window through a read-only property.
 */
interface WindowProvider {
    val window: Window

}
