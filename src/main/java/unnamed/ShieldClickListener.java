package unnamed;

import android.view.View;

public final class ShieldClickListener implements android.view.View.OnClickListener {
    public final MoreMenuBinder binder;

    public ShieldClickListener(MoreMenuBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View paramView) {
        // Hides the post locally by removing it from the adapter, then closes the menu if one is
        // held.
        DynamicListFragment.getAdapter(this.binder.fragment).removeData(this.binder.item);
        if (this.binder.fragment.actionPopup != null) {
            this.binder.fragment.actionPopup.dismiss();
        }
    }
}
