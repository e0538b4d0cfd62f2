/*
 * Forwards each accessibility on/off change reported by the system AccessibilityManager to a
 * static method on the owner's class, passing the owner and the new enabled flag.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final androidx.compose.ui.platform.f owner;

    public AccessibilityListener(androidx.compose.ui.platform.f owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean isEnabled) {
        androidx.compose.ui.platform.f.n(owner, isEnabled);
    }
}
