/*
 * Confirm-button handler for the prompt MicApplyListener raises: after masking SelsaVex, it
 * applies that listener's uid and flag through RoomActions.setSeatFlag.
 */
package unnamed;

import selsavex.SelsaVex;

public final class MicApplyConfirmListener implements ResultNotifier {
    public final MicApplyListener listener;

    public MicApplyConfirmListener(MicApplyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNotify(DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        RoomActions.setSeatFlag(listener.uid, listener.flag);
    }
}
