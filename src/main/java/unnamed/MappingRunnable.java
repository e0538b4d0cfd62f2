package unnamed;

import selraren.greater.presponse.documents.rotating.finders.mapping.GiftCoinAnimator;

/**
 * Runs one gift step for the animator. Kind 0 calls onGiftReadyStatic and every other kind calls
 * retryGiftStatic, both with the same data, binding and callback.
 */
public final class MappingRunnable implements Runnable {
    public final GiftCallback callback;
    public final GiftData data;
    public final int kind;
    public final ItemGiveGiftBinding listener;
    public final GiftCoinAnimator presenter;

    public MappingRunnable(GiftCoinAnimator presenter, GiftData data, ItemGiveGiftBinding listener, GiftCallback callback, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.data = data;
        this.listener = listener;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        GiftData data = this.data;
        GiftCoinAnimator presenter = this.presenter;
        GiftCallback callback = this.callback;
        ItemGiveGiftBinding listener = this.listener;
        switch (kind) {
            case 0:
                GiftCoinAnimator.onGiftReadyStatic(presenter, data, listener, callback);
                return;
            default:
                GiftCoinAnimator.retryGiftStatic(presenter, data, listener, callback);
                return;
        }
    }
}
