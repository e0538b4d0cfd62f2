package unnamed;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Puts the text tips of a one-to-one chat (bond made, refused, ended ...) into the conversation
 * with a user, and clears that conversation's unread mark.
 */
public final class TipMessageSender {

    /**
     * Keeps the tip in the conversation with userId on this device only; no one receives it. The
     * tip is a plain text message, so the type, flag and extra the callers pass are not part of it.
     */
    public V2TIMMessage insertLocalTip(int userId, String text, long time, int type, int flag, String extra) {
        return ChatManager.getInstance().insertLocalTextMessage(userId, text, null);
    }

    /** Sends the text to peerId when send is set, else keeps it as a local tip. */
    public V2TIMMessage sendTextMessage(boolean send, int peerId, UserProfile profile, String text, long time) {
        if (!send) {
            return insertLocalTip(peerId, text, time, 0, 0, "");
        }
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(message, String.valueOf(peerId), null, 0, false, null, null);
        return message;
    }

    public void clearUnread(int userId) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(String.valueOf(userId), null);
    }
}
