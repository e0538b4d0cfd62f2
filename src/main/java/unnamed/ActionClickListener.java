/*
 * Routes a click on a view inside a BindableViewHolder to one of two static handlers on
 * IguanaAdapter. The action code fixed at construction picks the handler, and the handler receives
 * the adapter, the holder and the clicked view.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final IguanaAdapter handler;
    public final BindableViewHolder holder;

    @Override
    public final void onClick(View v) {
        int action = this.action;
        BindableViewHolder holder = this.holder;
        IguanaAdapter handler = this.handler;
        // Action 0 goes to handleActionClick. Every other value, negative ones included, goes to
        // handleAvatarClick, so an unexpected code still reaches a handler.
        switch (action) {
            case 0:
                IguanaAdapter.handleActionClick(handler, holder, v);
                break;
            default: {
                IguanaAdapter.handleAvatarClick(handler, holder, v);
                break;
            }
        }
    }

    public ActionClickListener(IguanaAdapter handler, BindableViewHolder holder, int action) {
        this.action = action;
        this.handler = handler;
        this.holder = holder;
    }
}
