/*
 * Binds grid items by forwarding each onBind call to one of three static MyRoomFragment binders,
 * picked by the kind given at construction. The host fragment and target adapter are passed
 * through unchanged, so the binder has both.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class DispatchingListener implements GridContainer.ItemBinder {
    public final int kind;
    public final MyRoomFragment host;
    public final PlaceholderAdapter target;

    public DispatchingListener(MyRoomFragment host, PlaceholderAdapter target, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onBind(View view, int index, ViewGroup grid) {
        // Kinds 0 and 1 have dedicated binders; every other kind goes to bindOtherItem.
        switch (this.kind) {
            case 0:
                MyRoomFragment.bindPrimaryItem(this.host, this.target, view, index, grid);
                break;
            case 1:
                MyRoomFragment.bindSecondaryItem(this.host, this.target, view, index, grid);
                break;
            default:
                MyRoomFragment.bindOtherItem(host, this.target, view, index, grid);
                break;
        }
    }
}
