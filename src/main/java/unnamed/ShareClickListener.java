/*
 * Handles the share entry of either menu kind. Each constructor sets exactly one binder and leaves
 * the other null, and onClick checks the moment binder first.
 */
package unnamed;

import android.view.View;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;

import selsavex.SelsaVex;

public final class ShareClickListener implements android.view.View.OnClickListener {
    public final MoreMenuBinder binder;
    public final MomentMenuBinder momentBinder;

    public ShareClickListener(MoreMenuBinder binder) {
        this.binder = binder;
        this.momentBinder = null;
    }

    public ShareClickListener(MomentMenuBinder binder) {
        this.binder = null;
        this.momentBinder = binder;
    }

    @Override
    public final void onClick(View view) {
        if (this.momentBinder != null) {
            // Keeps only bits 1 to 3 of SelsaVex.SelsaVex, clearing bit 0 and every bit above 3.
            SelsaVex.SelsaVex &= 0xe;
            PopupManager popupManager = this.momentBinder.fragment.menu;
            if (popupManager != null) {
                popupManager.dismiss();
            }
            // The menu is closed before the moment is shared.
            this.momentBinder.fragment.shareMoment(this.momentBinder.book);
            return;
        }
        if (this.binder.fragment.actionPopup != null) {
            this.binder.fragment.actionPopup.dismiss();
        }
        // Reaching this line means the list binder is set; showMenu hands the post on to the share
        // popup.
        DynamicListFragment.showMenu(this.binder.fragment, this.binder.item);
    }
}
