package unnamed;

import android.view.View;

public final class ShareClickListener implements android.view.View.OnClickListener {
    public final MoreMenuBinder binder;

    public ShareClickListener(MoreMenuBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View paramView) {
        if (this.binder.fragment.actionPopup != null) {
            this.binder.fragment.actionPopup.dismiss();
        }
        // Closes the menu, then passes the post to the share flow in showPopupFor.
        DynamicListFragment.showMenu(this.binder.fragment, this.binder.item);
    }
}
