/*
 * Forwards each touch-exploration state change from AccessibilityManager to the static method p of
 * androidx.compose.ui.platform.f, along with the owner given at construction.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

/** Listener for touch exploration changes. */
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final androidx.compose.ui.platform.f owner;

    public TouchExplorationListener(androidx.compose.ui.platform.f owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        androidx.compose.ui.platform.f.p(owner, enabled);
    }
}
