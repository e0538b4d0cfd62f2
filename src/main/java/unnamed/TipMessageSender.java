package unnamed;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Puts the text tips of a one-to-one chat (bond made, refused, ended ...) into the conversation
 * with a user, keeps the conversation's latest line, and clears its unread mark.
 */
public final class TipMessageSender {

    /**
     * Keeps the tip in the conversation with userId on this device only; no one receives it. The
     * tip is a plain text message, so the type, flag and extra the callers pass are not part of it.
     */
    public V2TIMMessage insertLocalTip(int userId, String text, long time, int type, int flag, String extra) {
        return ChatManager.getInstance().insertLocalTextMessage(userId, text, null);
    }

    /**
     * Makes text at time the latest line of the conversation with peerId, as the private chat's
     * GiftTipQueue.enqueueGift does; unread also counts it as not read yet.
     */
    public void sendTextMessage(boolean unread, int peerId, UserProfile profile, String text, long time) {
        new GiftTipQueue().enqueueGift(unread, peerId, profile, text, time);
    }

    public void clearUnread(int userId) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(String.valueOf(userId), null);
    }
}
