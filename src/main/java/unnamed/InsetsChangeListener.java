/*
 * Forwards each controllable-insets change to InsetsHelper.Impl.handleControllableInsetsChanged
 * and passes along the AtomicBoolean given at construction, so every call shares one flag with
 * whoever created this listener.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsChangeListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean shown;

    public InsetsChangeListener(AtomicBoolean shown) {
        this.shown = shown;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        InsetsHelper.Impl.handleControllableInsetsChanged(this.shown, controller, typeMask);
    }
}
