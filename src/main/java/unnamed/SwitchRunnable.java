/*
 * Defers a callback that takes one int to one of eight target types, chosen by kind. The target is
 * stored as Object and cast only inside run, so a kind paired with the wrong target throws
 * ClassCastException when run executes, not at construction.
 */
package unnamed;

import com.google.android.material.sidesheet.SideSheetBehavior;

import selraren.greater.presponse.pennyweight.scrollable.IndexedItemView;
import selraren.greater.safely.inroom.recyler.ChatMessageManager;
import selraren.greater.safely.inroom.recyler.CpChatActivity;
import selraren.greater.safely.inroom.recyler.PrivateChat;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Shortcut for a ChatMessageManager target that fixes kind at 6.
     */
    public SwitchRunnable(int value, ChatMessageManager target) {
        this.kind = 6;
        this.value = value;
        this.target = target;
    }

    public SwitchRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int value = this.value;
        Object target = this.target;
        // Kinds 0 to 6 each cast to a specific type; 7 and any other value, negatives included, go
        // to CpChatActivity.CpChatCallbacks.
        switch (this.kind) {
            case 0:
                PositionHost.Receiver.onPosted((PositionHost.Receiver) target, value);
                return;
            case 1:
                SideSheetBehavior.E((SideSheetBehavior) target, value);
                return;
            case 2:
                MessageListView.onPosted((MessageListView) target, value);
                return;
            case 3:
                GiftDrawPanel.onPosted((GiftDrawPanel) target, value);
                return;
            case 4:
                IndexedItemView.onPosted((IndexedItemView) target, value);
                return;
            case 5:
                PrivateChat.PrivateChatListener.onPosted((PrivateChat.PrivateChatListener) target, value);
                return;
            case 6:
                // This call takes value before target, unlike the other cases.
                ChatMessageManager.onPosted(value, (ChatMessageManager) target);
                return;
            default:
                CpChatActivity.CpChatCallbacks.onPosted((CpChatActivity.CpChatCallbacks) target, value);
                return;
        }
    }
}
