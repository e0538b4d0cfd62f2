/*
 * Positive-button handler of the mic-application dialog built by RoomDialogManager.showMicApply. A
 * negative index moves the current user to seat uid. Otherwise, in a room of type 8 and subtype 3
 * whose seat-state entry for index / 2 equals 1, it asks RoomDialogManager for confirmation first,
 * and MicApplyConfirmListener finishes the change. In every other case it sets the seat flag at
 * once.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class MicApplyListener implements ResultNotifier {
    public final RoomDialogManager manager;
    /**
     * Filled from showMicApply's preIndex; a negative value takes the move-to-seat branch and
     * skips the seat-state check.
     */
    public final int index;
    /**
     * Filled from showMicApply's index, the target seat, and passed on as the seat argument of
     * both RoomActions calls.
     */
    public final int uid;
    public final int flag;

    public MicApplyListener(RoomDialogManager manager, int index, int uid, int flag) {
        this.manager = manager;
        this.index = index;
        this.uid = uid;
        this.flag = flag;
    }

    @Override
    public void onNotify(DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.cancel();
        int flag = MicApplyListener.this.flag;
        int uid = MicApplyListener.this.uid;
        int seatNum = MicApplyListener.this.index;
        // Example: index -1 sends moveUserToSeat(current user id, uid, 0, flag) and returns before
        // the room state is read.
        if (seatNum < 0) {
            RoomActions.moveUserToSeat(
                    Strategycentertadvappinfo.requireInstance().getUserId(),
                    uid,
                    0,
                    flag);
            return;
        }

        ChatPresenter info = RoomController.getInstance().getRoomInfoState();

        if (info.getType() == 8 && info.getSubType() == 3) {
            if (seatNum >= 0) {
                // Each state entry covers two seat numbers: seats 4 and 5 both read entry 2.
                final int temp = seatNum / 2;
                final SeatStateInfo tempInfo = (SeatStateInfo) info;
                List<Integer> list = Collections
                        .unmodifiableList(tempInfo.getSeatStates());
                if (list.size() > temp) {
                    int left = list.get(temp);
                    if (left == 1) {
                        String msg = ResourceUtils.getString(
                                R.string.iguana_heart_relationship_will_be_lifted);
                        ResultNotifier notifier = new MicApplyConfirmListener(
                                MicApplyListener.this);
                        ResultNotifier cancel = new ResultNotifier() {
                            @Override
                            public void onNotify(DialogInterface2 dialog,
                                                    int which) {
                                SelsaVex.SelsaVex &= 0xe;
                            }
                        };
                        // Returns here so the flag is set only if the user confirms; the cancel
                        // handler above only masks SelsaVex.
                        manager.showConfirm(msg, notifier, cancel);
                        return;
                    }
                }
            }
        }
        RoomActions.setSeatFlag(uid, flag);
    }
}
