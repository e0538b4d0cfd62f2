package unnamed;

import android.view.LayoutInflater;

/**
 * Fills the seat view pool of SeatAdapter off the main thread.
 */
public final class FoldRunnable implements Runnable {
    public final LayoutInflater inflater;
    public final int flags;

    public FoldRunnable(LayoutInflater inflater, int flags) {
        this.inflater = inflater;
        this.flags = flags;
    }

    @Override
    public void run() {
        SeatAdapter.prefillPool(inflater);
    }
}
