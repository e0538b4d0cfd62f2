/*
 * Handles a tap on the first more-menu entry: the menu closes, then the post's owner gets the
 * delete confirmation and anyone else gets the report page.
 */
package unnamed;

import android.view.View;

import selraren.greater.safely.Strategycentertadvappinfo;

public final class ReportOrDeleteClickListener implements android.view.View.OnClickListener {
    public final MoreMenuBinder binder;

    public ReportOrDeleteClickListener(MoreMenuBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        if (this.binder.fragment.actionPopup != null) {
            this.binder.fragment.actionPopup.dismiss();
        }
        if (this.binder.item.getPageSize() == Strategycentertadvappinfo.requireInstance().getUserId()) {
            this.binder.fragment.showDeleteDialog(this.binder.item);
        } else {
            // The post's pageSize is passed as the author id and its count as the moment id.
            DynamicListFragment.openReport(this.binder.fragment, this.binder.item.getPageSize(), this.binder.item.getCount());
        }
    }
}
