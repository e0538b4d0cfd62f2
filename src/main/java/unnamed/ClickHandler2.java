/*
 * Holds the arguments for one of two static item-click handlers and, on a click, passes them on
 * together with the clicked view.
 */
package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Kind 0 treats second as MenuItemData and any other kind treats it as StatusItem, so the
        // object must match the kind or the cast throws ClassCastException.
        switch(this.kind) {
        case 0: 
            ItemClickHandler.onItemClick(first, (MenuItemData)second, third, position, view);
            break;
        default:
            ActiveStatusHolder.onItemClick(first, (StatusItem)second, third, position, view);
            break;
        }
    }

    public final int kind;
    public final MenuItemData first;
    public final Object second;
    public final KroomMessageAdapter third;
    public final int position;

    public ClickHandler2(MenuItemData menuitemdata, Object obj, KroomMessageAdapter kroommessageadapter, int i, int kind) {
        this.kind = kind;
        this.first = menuitemdata;
        this.second = obj;
        this.third = kroommessageadapter;
        this.position = i;
    }
}
