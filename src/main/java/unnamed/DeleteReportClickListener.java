/*
 * Handles a tap on the report-or-delete entry of a moment's popup. It dismisses the fragment's
 * open menu if there is one, then either asks to confirm deletion, when the book's getPageSize()
 * equals the current user id, or reports the moment with getPageSize() and getCount() as author
 * and moment ids.
 */
package unnamed;

import android.view.View;

import selraren.greater.presponse.pennyweight.scrollable.want.PopupManager;
import selraren.greater.safely.Strategycentertadvappinfo;

import selsavex.SelsaVex;

public final class DeleteReportClickListener implements View.OnClickListener {
    public final MomentMenuBinder binder;

    public DeleteReportClickListener(MomentMenuBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        PopupManager popupManager = this.binder.fragment.menu;
        if (popupManager != null) {
            popupManager.dismiss();
        }
        // This is the same ownership test MomentMenuBinder.getView uses to choose the label, so
        // the text shown and the action taken agree.
        if (this.binder.book.getPageSize() == Strategycentertadvappinfo.requireInstance().getUserId()) {
            this.binder.fragment.confirmDelete(this.binder.book);
        } else {
            this.binder.fragment.reportMoment(this.binder.book.getPageSize(), this.binder.book.getCount());
        }
    }
}
