/*
 * A single item-click listener class shared by three activities. The index fixed at construction
 * picks which activity's static handler receives the click, and the click arguments are passed on
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.avatar.SelfUserInfoActivity;
import selraren.greater.safely.inroom.category.avatar.AvatarListActivity;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;

public final class ItemClickDispatcher2 implements AdapterView.OnItemClickListener{
    /**
     * This value alone picks the branch in onItemClick, and it never changes after construction.
     */
    public final int index;
    public final EmojiviewmodelActivity activity;

    public ItemClickDispatcher2(EmojiviewmodelActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View v, int position, long id) {
        // The activity must match the index: 0 needs SelfUserInfoActivity and 1 AvatarListActivity,
        // or the cast throws ClassCastException.
        int index = this.index;
        EmojiviewmodelActivity activity = this.activity;

        switch (index) {
            case 0:
                SelfUserInfoActivity.dispatchPhotoSelection((SelfUserInfoActivity) activity, adapterView, v, position, id);
                break;

            case 1:
                AvatarListActivity.onMoreItemClick((AvatarListActivity) activity, adapterView, v, position, id);
                break;

            // Every other index, negative ones too, goes to FxzoomblurparamsActivity.
            default:
                // The activity must be a FxzoomblurparamsActivity here as well, or this cast
                // throws ClassCastException.
                FxzoomblurparamsActivity.forwardMenuSelected((FxzoomblurparamsActivity) activity, adapterView, v, position, id);
                break;

        }
    }
}
