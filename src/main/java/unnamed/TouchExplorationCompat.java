/*
 * Registers and removes touch-exploration listeners on an AccessibilityManager by wrapping the
 * caller's callback in a listener. Because wrappers compare and hash by their callback, a wrapper
 * created at removal time matches the one created at registration. State changes reach the
 * callback through a cast, so the callback must also implement AdapterItemListener.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class TouchExplorationCompat {

  public interface TouchExplorationCallback {
  }

  public static boolean addTouchExplorationListener(AccessibilityManager manager, TouchExplorationCallback friendlyCallback) {
    return manager.addTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(friendlyCallback));
  }

  // A fresh wrapper equals the registered one when both wrap the same callback.
  public static boolean removeTouchExplorationListener(AccessibilityManager manager, TouchExplorationCallback friendlyCallback) {
    return manager.removeTouchExplorationStateChangeListener(new TouchExplorationListenerWrapper(friendlyCallback));
  }

  /**
   * Equality and hash both delegate to the wrapped callback, so two wrappers of one callback are
   * interchangeable as map or set keys.
   */
  public static final class TouchExplorationListenerWrapper implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationCallback delegate;

    public TouchExplorationListenerWrapper(TouchExplorationCallback callback) {
      this.delegate = callback;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof TouchExplorationListenerWrapper)) {
        return false;
      }
      return this.delegate.equals(((TouchExplorationListenerWrapper) other).delegate);
    }

    @Override
    public int hashCode() {
      return this.delegate.hashCode();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean isTouchExplorationEnabled) {
      ((AdapterItemListener) this.delegate).onExplorationChanged(isTouchExplorationEnabled);
    }
  }
}
