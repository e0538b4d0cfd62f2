package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsChangeListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    /**
     * Shared with the creator, so whatever the handler sets is visible to the code that registered
     * this listener.
     */
    public final AtomicBoolean shown;

    public InsetsChangeListener(AtomicBoolean atomicBoolean) {
        this.shown = atomicBoolean;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        InsetsHelper.Impl.handleControllableInsetsChanged(this.shown, windowInsetsController, i);
    }
}
