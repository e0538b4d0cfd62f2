/*
 * Captures a GiftCoinAnimator, a binding, a Spannable and a span end so that one of the animator's
 * number setters can be invoked later by whatever runs this Runnable. mode picks which setter
 * receives the three captured values.
 */
package unnamed;

import android.text.Spannable;

import selraren.greater.presponse.documents.rotating.finders.mapping.GiftCoinAnimator;

public final class SpanApplyRunnable implements Runnable {
    public final int mode;
    public final GiftCoinAnimator owner;
    public final ItemGiveGiftBinding style;
    public final Spannable spannable;
    public final int spanEnd;

    /**
     * All fields are final, so run always sees exactly the values passed here.
     */
    public SpanApplyRunnable(GiftCoinAnimator giftCoinAnimator, ItemGiveGiftBinding itemGiveGiftBinding, Spannable spannable, int spanEnd, int mode) {
        this.mode = mode;
        this.owner = giftCoinAnimator;
        this.style = itemGiveGiftBinding;
        this.spannable = spannable;
        this.spanEnd = spanEnd;
    }

    @Override
    public final void run() {
        // Mode 0 sets the end number. Every other mode value sets the start number.
        switch (this.mode) {
            case 0:
                this.owner.setEndNumber(this.style, this.spannable, this.spanEnd);
                return;
            default:
                this.owner.setStartNumber(this.style, this.spannable, this.spanEnd);
                return;
        }
    }
}
