package unnamed;

import android.view.View;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;

import selsavex.SelsaVex;

/**
 * The shield entry of a post's more-menu: from a dynamic list it hides the post locally, from a
 * moment list it shields the moment through the adapter; then the menu is closed.
 */
public final class ShieldClickListener implements android.view.View.OnClickListener {
    public final MoreMenuBinder binder;
    public final MomentMenuBinder momentBinder;

    public ShieldClickListener(MoreMenuBinder binder) {
        this.binder = binder;
        this.momentBinder = null;
    }

    public ShieldClickListener(MomentMenuBinder binder) {
        this.binder = null;
        this.momentBinder = binder;
    }

    @Override
    public final void onClick(View view) {
        if (this.momentBinder != null) {
            SelsaVex.SelsaVex &= 0xe;
            MomentFragment.presenterForActions(this.momentBinder.fragment).shieldMoment(this.momentBinder.book);
            PopupManager popupManager = this.momentBinder.fragment.menu;
            // menu is null if showMoreMenu never ran.
            if (popupManager != null) {
                popupManager.dismiss();
            }
            return;
        }
        // Hides the post locally by removing it from the adapter, then closes the menu if one is
        // held.
        DynamicListFragment.getAdapter(this.binder.fragment).removeData(this.binder.item);
        if (this.binder.fragment.actionPopup != null) {
            this.binder.fragment.actionPopup.dismiss();
        }
    }
}
