/*
 * Confirm handler for moveToSeat's prompt: it sets seat uid's flag to 1 when enabled, otherwise 0;
 * the manager argument is not stored.
 */
package unnamed;

import selsavex.SelsaVex;

public final class SeatConfirmListener implements ResultNotifier {
    public final int uid;
    public final boolean enabled;

    public SeatConfirmListener(RoomDialogManager dialogManager, int uid, boolean enabled) {
        this.uid = uid;
        this.enabled = enabled;
    }

    @Override
    public void onNotify(DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        RoomActions.setSeatFlag(uid, enabled ? 1 : 0);
    }
}
