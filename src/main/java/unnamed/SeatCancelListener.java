/*
 * Cancel handler for moveToSeat's prompt; it only masks SelsaVex and keeps no manager.
 */
package unnamed;

import selsavex.SelsaVex;

public final class SeatCancelListener implements ResultNotifier {
    public SeatCancelListener(RoomDialogManager dialogManager) {
    }

    @Override
    public void onNotify(DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
    }
}
