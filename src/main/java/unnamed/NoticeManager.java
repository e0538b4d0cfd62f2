package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the party invitation that the server pushes (a room: its id, topic and picture) over the
 * screen on top, as PartyInvitationDialog.
 */
public final class NoticeManager {

    private NoticeManager() {
    }

    public static void show(TextRecord record) {
        if (record == null) {
            return;
        }
        MainThread.postToMainThread(() -> {
            Activity top = ActivityRouter.getTopActivity();
            if (!(top instanceof FragmentActivity) || top.isFinishing()) {
                return;
            }
            PartyInvite.Room room = new PartyInvite.Room();
            room.roomId = record.code;
            room.topic = record.title;
            room.avatar = record.detail;
            // The push names no invitation apart from its room (guess).
            room.inviteId = record.code;
            PartyInvitationDialog dialog = new PartyInvitationDialog();
            dialog.setInfo(room);
            dialog.show(((FragmentActivity) top).getSupportFragmentManager(), "");
        });
    }
}
