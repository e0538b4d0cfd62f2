/*
 * Does the same removal as RemoveOnHide: when run, it takes the callback's view out of its
 * OverlayAnchor's container.
 */
package unnamed;

import selsavex.SelsaVex;

public final class RemoveOnPause implements Runnable {
    public final ViewCallback callback;

    public RemoveOnPause(ViewCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        ViewCallback cb = this.callback;
        OverlayAnchor.getContainer(cb.anchor).removeView(cb.view);
    }
}
