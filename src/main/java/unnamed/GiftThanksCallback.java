/*
 * After a thanks text has been sent, stores a summary with the same formatted thanks text under
 * the receiving user. It then opens that user's chat screen. ChatManager's sendThanksMessage
 * creates it; progress and errors are ignored.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import selraren.greater.safely.MainApplication;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class GiftThanksCallback implements V2TIMSendCallback {
    public final int userId;
    public final String nickname;

    public GiftThanksCallback(ChatManager manager, int userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public void onGiftSent(V2TIMMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMessage chatMessage = new ChatMessage();
        int userId = this.userId;
        chatMessage.userId = userId;
        chatMessage.time = System.currentTimeMillis();
        chatMessage.content = StringFormatter.format(ResourceUtils.getString(R.string.iguana_thank_for_send_gift), nickname);
        // A user id of 0 skips the store, but the chat screen is still opened for it.
        if (chatMessage.userId != 0) {
            // The second argument 0 is used on every path where the current user sent the message,
            // while received messages use 1.
            RecordStore2.getInstance(MainApplication.requireInstance()).applyCount(chatMessage, 0);
        }
        FxzoomblurparamsActivity.start(MainApplication.requireInstance(), userId);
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
    public void onSuccess(Object o) {
        SelsaVex.SelsaVex &= 0xe;
        onGiftSent((V2TIMMessage) o);
    }
}
