/*
 * Forwards a view click to one of two static adapter handlers, picked by a code set at
 * construction. It passes the adapter, the bound view holder and the clicked view.
 */
package unnamed;

import android.view.View;

public final class ViewClickDispatcher2 implements View.OnClickListener {
    public final int nativeCode;
    public final FamilyAdminLeaderAdapter target;
    public final BindableViewHolder item;

    public ViewClickDispatcher2(FamilyAdminLeaderAdapter target, BindableViewHolder bindableViewHolder, int nativeCode) {
        this.nativeCode = nativeCode;
        this.target = target;
        this.item = bindableViewHolder;
    }

    @Override
    public final void onClick(View cellGroup) {
        int nativeCode = this.nativeCode;
        BindableViewHolder bindableViewHolder = this.item;
        FamilyAdminLeaderAdapter familyAdminLeaderAdapter = this.target;
        // Code 0 runs the delete handler; every other value runs the background handler.
        switch (nativeCode) {
            case 0:
                FamilyAdminLeaderAdapter.onDeleteClick(familyAdminLeaderAdapter, bindableViewHolder, cellGroup);
                return;
            default:
                FamilyAdminLeaderAdapter.onBackgroundClick(familyAdminLeaderAdapter, bindableViewHolder, cellGroup);
                return;
        }
    }
}
