/*
 * Routes a list item click to one of two fragment handlers, chosen by a code fixed at
 * construction. It passes along the stored fragment, the stored argument and all click details.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int nativeCode;
    public final BaseFragment target;
    public final Object argument;

    public ItemClickDispatcher(BaseFragment target, Object argument, int nativeCode) {
        this.nativeCode = nativeCode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onItemClick(AdapterView list, View component, int position, long id) {
        int nativeCode = this.nativeCode;
        Object arg = this.argument;
        BaseFragment target = this.target;
        // Code 0 goes to the video handler and any other value goes to the popup handler. The
        // casts throw ClassCastException unless the target and argument have the types that branch
        // expects.
        switch (nativeCode) {
            case 0:
                MyRoomFragment.onVideoItemClick(
                        (MyRoomFragment) target,
                        (VideoInfo) arg,
                        list,
                        component,
                        position,
                        id);
                return;
            default:
                MessageListFragment.onPopupItemClick(
                        (MessageListFragment) target,
                        (ChatMessage) arg,
                        list,
                        component,
                        position,
                        id);
                return;
        }
    }
}
