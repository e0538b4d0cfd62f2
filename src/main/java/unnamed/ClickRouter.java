/*
 * Forwards clicks to a MyRoomFragment handler picked by the action code given at construction.
 * Code 0 calls MyRoomFragment.handleClick, and every other value calls
 * JoinApplyObserver.handleClick with the same fragment and view.
 */
package unnamed;

import android.view.View;

public final class ClickRouter implements android.view.View.OnClickListener
{
    public final int action;
    public final MyRoomFragment owner;

    public ClickRouter(MyRoomFragment owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        int currentAction = this.action;
        MyRoomFragment fragment = this.owner;
        switch (currentAction) {
            case 0:
                MyRoomFragment.handleClick(fragment, view);
                break;
            default:
                MyRoomFragment.JoinApplyObserver.handleClick(fragment, view);
                break;
        }
    }
}
