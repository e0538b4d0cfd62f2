/*
 * Defers handling of one V2TIMMessage for a ChatMessageManager. kind 0 calls
 * ChatMessageManager.handlePostedMessage, and any other kind calls the method of the same name on
 * SendMessageCallback, both with the stored manager and message.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;

import selraren.greater.safely.inroom.recyler.ChatMessageManager;

public final class MessageRunnable implements Runnable {
    public final int kind;
    public final V2TIMMessage message;
    public final ChatMessageManager presenter;

    public MessageRunnable(ChatMessageManager presenter, V2TIMMessage message, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        V2TIMMessage message = this.message;
        ChatMessageManager presenter = this.presenter;
        // Every kind except 0, negatives included, takes the SendMessageCallback path.
        switch (kind) {
            case 0:
                ChatMessageManager.handlePostedMessage(presenter, message);
                return;
            default:
                ChatMessageManager.SendMessageCallback.handlePostedMessage(presenter, message);
                return;
        }
    }
}
