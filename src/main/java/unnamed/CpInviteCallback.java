/*
 * Handles the result of storing a received invite message locally for the peer. On success it
 * writes a summary with the invite text into RecordStore2, marked as one unread message.
 * ChatManager creates it for incoming type 609 messages; errors are ignored.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import selraren.greater.safely.MainApplication;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class CpInviteCallback implements V2TIMValueCallback {
    public final V2TIMMessage $message;
    public final int $receiverId;

    public CpInviteCallback(ChatManager manager, V2TIMMessage message, int receiverId) {
        this.$message = message;
        this.$receiverId = receiverId;
    }

    public void saveInviteMessage(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMessage chatMessage = new ChatMessage();
        // The time comes from the originally received message, not from the stored copy passed in.
        chatMessage.time = $message.getTimestamp();
        chatMessage.userId = $receiverId;
        // Always adds one unread, because the invite comes from the peer.
        chatMessage.unreadCount++;
        chatMessage.content = ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite);
        RecordStore2.getInstance(MainApplication.requireInstance()).applyCount(chatMessage, 1);
    }

    @Override
    public void onError(int code, String desc) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSuccess(Object o) {
        SelsaVex.SelsaVex &= 0xe;
        saveInviteMessage((V2TIMMessage) o);
    }
}
