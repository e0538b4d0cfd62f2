package unnamed;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import selraren.greater.safely.Strategycentertadvappinfo;

/**
 * The local tips of a private chat: a tip shown in the chat with a user (stored only on this
 * device), and the conversation's latest line kept in the conversation list.
 */
public final class GiftTipQueue {

    /** Stores tip in the chat with uid as a local message; the other values are not shown. */
    public void showGiftTip(int uid, String tip, long time, int type, int value, String extra) {
        if (StringFormatter.isEmpty(tip)) {
            return;
        }
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(tip);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(message, String.valueOf(uid),
                String.valueOf(Strategycentertadvappinfo.requireInstance().getUserId()), null);
    }

    /**
     * Makes text at time the latest line of the conversation with uid; unread also counts it as
     * not read yet.
     */
    public void enqueueGift(boolean unread, int uid, UserProfile user, String text, long time) {
        ChatMessage message = new ChatMessage();
        message.userId = uid;
        message.content = text;
        message.time = time;
        RecordStore2.getInstance(Strategycentertadvappinfo.requireInstance()).applyCount(message, unread ? 1 : 0);
    }
}
