/*
 * Routes a view click to one of two static handlers on RoomSeatController, chosen by the mode
 * fixed when the listener is built.
 */
package unnamed;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final int mode;
    public final RoomSeatController target;

    public DelegatingClickListener(RoomSeatController roomSeatController, int mode) {
        this.mode = mode;
        this.target = roomSeatController;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        RoomSeatController roomSeatController = this.target;
        // Only mode 0 runs the all-tab action; every other value, negative ones included, goes to
        // the chat-tab handler.
        switch (mode) {
            case 0:
                RoomSeatController.onAllTabClickAction(roomSeatController, view);
                return;
            default:
                RoomSeatController.onChatTabClick(roomSeatController, view);
                return;
        }
    }
}
