/*
 * Callback adapter that holds a target, a view and a chat message. On invoke it forwards them,
 * with the incoming position and action, to one of two static handlers chosen by kind, and returns
 * that handler's result.
 */
package unnamed;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMMessage;

import selraren.greater.safely.inroom.recyler.PrivateChatFragment;
import selraren.greater.safely.inroom.recyler.RoomMessageActivity;

public final class MessageInvoker implements BinaryCallback {
    public final int kind;
    public final Object target;
    public final View view;
    public final V2TIMMessage message;

    public MessageInvoker(Object target, View view, V2TIMMessage message, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
        this.message = message;
    }

    @Override
    public final Object invoke(Object position, Object action) {
        int kind = this.kind;
        V2TIMMessage message = this.message;
        View view = this.view;
        Object target = this.target;
        // Kind 0 goes to PrivateChatFragment.onMessageAction and every other value to
        // RoomMessageActivity.forwardGiftSend. The target must match the chosen type, position
        // must be an Integer and action a MessageAction, or the casts throw.
        switch (kind) {
            case 0: {
                return PrivateChatFragment.onMessageAction((PrivateChatFragment) target, view, message, (Integer) position, (MessageAction) action);
            }
            default: {
                return RoomMessageActivity.forwardGiftSend((RoomMessageActivity) target, view, message, (Integer) position, (MessageAction) action);
            }
        }
    }
}
