/*
 * After a locally inserted text message is stored, writes a summary with that same text and the
 * current time under the target user. ChatManager creates it for type 1600 messages; progress and
 * errors are ignored.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import selraren.greater.safely.MainApplication;

import selsavex.SelsaVex;

public final class TextSendCallback implements V2TIMSendCallback {
    public final int userId;
    public final String text;

    public TextSendCallback(ChatManager manager, int userId, String text) {
        this.userId = userId;
        this.text = text;
    }

    public void notifySuccess(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.userId = userId;
        chatMessage.time = System.currentTimeMillis();
        chatMessage.content = text;
        // A target id of 0 is not stored, matching the rule that summaries need a nonzero peer.
        if (chatMessage.userId != 0) {
            RecordStore2.getInstance(MainApplication.requireInstance()).applyCount(chatMessage, 0);
        }
    }

    @Override
    public void onError(int code, String desc) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onProgress(int progress) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void onSuccess(Object message) {
        SelsaVex.SelsaVex &= 0xe;
        notifySuccess((V2TIMMessage) message);
    }
}
