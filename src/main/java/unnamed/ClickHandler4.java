/*
 * Click listener that sends a tap to one of two static ClickHost handlers. It passes along the
 * host and view holder captured at construction, and the integer mode chosen when the listener is
 * built decides which handler runs.
 */
package unnamed;

import android.view.View;

public final class ClickHandler4 implements View.OnClickListener {
    public final ClickHost host;
    public final BindableViewHolder data;
    public final int mode;

    public ClickHandler4(ClickHost clickHost, BindableViewHolder bindableViewHolder, int mode) {
        this.mode = mode;
        this.host = clickHost;
        this.data = bindableViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BindableViewHolder bindableViewHolder;
        ClickHost clickHost;
        int i = this.mode;
        bindableViewHolder = this.data;
        clickHost = this.host;
        // Mode 0 selects the primary handler. Every other value, negatives included, falls to the
        // default branch, so mode 1 and mode 7 both call onSecondaryClick.
        switch (i) {
            case 0:
                ClickHost.onPrimaryClick(clickHost, bindableViewHolder, view);
                return;
            default:
                ClickHost.onSecondaryClick(clickHost, bindableViewHolder, view);
                return;
        }
    }
}
