/*
 * Captures a GiftCoinAnimator, a GiftGroup, an ItemGiveGiftBinding and a callback so that one of
 * two animator methods can run later as a Runnable.
 */
package unnamed;

import android.text.Spannable;

import kotlin.jvm.functions.Function2;

import selraren.greater.presponse.documents.rotating.finders.mapping.GiftCoinAnimator;

public final class MappingRunnable implements Runnable {
    /**
     * Takes a String and an Integer and returns a Spannable; it is passed unchanged to whichever
     * animator method runs.
     */
    public final Function2<String, Integer, Spannable> callback;
    public final GiftGroup data;
    public final int kind;
    public final ItemGiveGiftBinding listener;
    public final GiftCoinAnimator presenter;

    public MappingRunnable(GiftCoinAnimator presenter, GiftGroup data, ItemGiveGiftBinding listener, Function2<String, Integer, Spannable> callback, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.data = data;
        this.listener = listener;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        GiftGroup data = this.data;
        GiftCoinAnimator presenter = this.presenter;
        Function2<String, Integer, Spannable> callback = this.callback;
        ItemGiveGiftBinding listener = this.listener;
        // kind 0 calls showGiftInfo, and every other kind calls retryGiftIfIdle, both with the
        // same three arguments.
        switch (kind) {
            case 0:
                presenter.showGiftInfo(data, listener, callback);
                return;
            default:
                presenter.retryGiftIfIdle(data, listener, callback);
                return;
        }
    }
}
