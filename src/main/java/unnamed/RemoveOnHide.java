/*
 * Runnable that, when run, removes the callback's view from the container of the callback's
 * OverlayAnchor.
 */
package unnamed;

import selsavex.SelsaVex;

public final class RemoveOnHide implements Runnable {
    public final ViewCallback callback;

    public RemoveOnHide(ViewCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        ViewCallback cb = callback;
        // The anchor and view are read from the callback at run time, not when the Runnable was
        // built.
        OverlayAnchor.getContainer(cb.anchor).removeView(cb.view);
    }
}
