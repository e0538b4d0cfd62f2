package unnamed;

import android.view.View;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;

import selsavex.SelsaVex;

/**
 * Shields the moment through the adapter, then closes the more-menu.
 */
public final class ShieldClickListener implements View.OnClickListener {
    public final MomentMenuBinder binder;

    public ShieldClickListener(MomentMenuBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        MomentFragment.presenterForActions(this.binder.fragment).shieldMoment(this.binder.book);
        PopupManager popupManager = this.binder.fragment.menu;
        // menu is null if showMoreMenu never ran.
        if (popupManager != null) {
            popupManager.dismiss();
        }
    }
}
