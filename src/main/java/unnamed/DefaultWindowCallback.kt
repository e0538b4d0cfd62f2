package unnamed

import android.view.Window

/**
 * The default resetWindow leaves the window unchanged; subclasses can override it.
 */
public open class DefaultWindowCallback : WindowHandler {
   public override fun resetWindow(window: Window) {
      // Nothing to reset by default.
   }
}
