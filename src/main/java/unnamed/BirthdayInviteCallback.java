/*
 * Handles the result of storing a received invite message in local storage and, on success, writes
 * a conversation summary with the invite text into RecordStore2. ChatManager creates it for
 * incoming type 1700 messages and passes the sender and receiver ids read from the message data.
 * Errors are ignored, so a failed insert leaves the conversation list unchanged.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import selraren.greater.safely.MainApplication;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class BirthdayInviteCallback implements V2TIMValueCallback {
    public final V2TIMMessage $message;
    public final int senderId;
    public final int receiverId;

    public BirthdayInviteCallback(ChatManager manager, V2TIMMessage message, int senderId, int receiverId) {
        this.$message = message;
        this.senderId = senderId;
        this.receiverId = receiverId;
    }

    public void saveBirthdayMessage(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.time = $message.getTimestamp();
        // The summary is filed under whichever id is not the current user. For example, with
        // current user 7, sender 7 and receiver 9 it goes to 9; with sender 9 it also goes to 9.
        chatMessage.userId = MainApplication.requireInstance().getUserId() == senderId ? receiverId : senderId;
        // The invite counts as unread only when another user sent it, so the current user's own
        // invite does not raise the badge.
        if (MainApplication.requireInstance().getUserId() != senderId) {
            chatMessage.unreadCount++;
        }
        chatMessage.content = ResourceUtils.getString(R.string.iguana_birthday_party_invite);
        RecordStore2.getInstance(MainApplication.requireInstance()).applyCount(chatMessage, 1);
    }

    @Override
    public void onError(int code, String desc) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSuccess(Object o) {
        SelsaVex.SelsaVex &= 0xe;
        saveBirthdayMessage((V2TIMMessage) o);
    }
}
