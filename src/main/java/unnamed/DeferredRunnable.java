/*
 * Packs one of two deferred calls into a single Runnable. The constructor used fixes id and stores
 * its four arguments in the shared slots, and run later passes them to the matching static method,
 * restoring their types with casts.
 */
package unnamed;

import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer;
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.VapView;

public final class DeferredRunnable implements Runnable {
    public final int id;
    public final Object signature2;
    public final Object signature3;
    public final Object signature4;
    public final boolean signature5;

    public DeferredRunnable(androidx.fragment.app.s.c title, androidx.fragment.app.s.c year, boolean book, ArrayMap2 id) {
        this.id = 0;
        this.signature2 = title;
        this.signature3 = year;
        this.signature5 = book;
        this.signature4 = id;
    }

    public DeferredRunnable(VapView callback, String enabled, AnimPlayer.PlayDynamicInfo state, boolean aSelf) {
        this.id = 1;
        this.signature2 = callback;
        this.signature3 = enabled;
        this.signature5 = aSelf;
        this.signature4 = state;
    }

    @Override
    public final void run() {
        boolean aSelf = this.signature5;
        Object state = this.signature4;
        Object enabled = this.signature3;
        Object callback = this.signature2;
        int i = this.id;
        // id 0 comes only from the fragment constructor. Any other id, which is 1 from the VapView
        // constructor, takes the default branch, so the casts there match what that constructor
        // stored.
        switch (i) {
            case 0:
                androidx.fragment.app.c.x((androidx.fragment.app.s.c) callback, (androidx.fragment.app.s.c) enabled, aSelf, (ArrayMap2) state);
                return;
            default:
                VapView.applyDynamicInfo((VapView) callback, (String) enabled, (AnimPlayer.PlayDynamicInfo) state, aSelf);
                return;
        }
    }
}
