/*
 * Sends a click to one of three static handlers tied to a MessageListFragment, chosen by the code
 * given at construction.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final int viewType;
    public final MessageListFragment owner;

    @Override
    public final void onClick(View v) {
        int viewType = this.viewType;
        MessageListFragment owner = this.owner;
        // 0 calls onOpenSettingsClick and 1 calls the Handler's onSettingsClick. Any other value,
        // negatives included, calls onDismissClick.
        switch (viewType) {
            case 0:
                MessageListFragment.onOpenSettingsClick(owner, v);
                break;
            case 1:
                MessageListFragment.ClickActions.Handler.onSettingsClick(owner, v);
                break;
            default:
                MessageListFragment.ClickActions.Handler.onDismissClick(owner, v);
                break;
        }
    }

    public ViewClickListener(MessageListFragment owner, int viewType) {
        this.viewType = viewType;
        this.owner = owner;
    }
}
