package unnamed;

import android.view.View;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;

import selsavex.SelsaVex;

public final class ShareClickListener implements View.OnClickListener {
    public final MomentMenuBinder binder;

    public ShareClickListener(MomentMenuBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // The menu is closed before the share flow runs. It is null if the menu was never built.
        PopupManager popupManager = this.binder.fragment.menu;
        if (popupManager != null) {
            popupManager.dismiss();
        }
        this.binder.fragment.shareMoment(this.binder.book);
    }
}
