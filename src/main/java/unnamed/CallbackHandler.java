/*
 * Delivers the outcome of a font fetch to a callback by posting it to a given Handler, so the
 * callback runs on that handler's thread rather than the caller's.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;

public final class CallbackHandler {


    public final FontRequestHelper.FontCallback callback;
    public final Handler handler;

    public CallbackHandler(FontRequestHelper.FontCallback fontCallback, Handler handler) {
        this.callback = fontCallback;
        this.handler = handler;
    }

    private void notifyError(int reason) {
        FontRequestHelper.FontCallback fontCallback = this.callback;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                fontCallback.onTypefaceRequestFailed(reason);
            }
        };
        this.handler.post(runnable);
    }

    private void notifyTypeface(Typeface typeface) {
        FontRequestHelper.FontCallback fontCallback = this.callback;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                fontCallback.onTypefaceRetrieved(typeface);
            }
        };
        this.handler.post(runnable);
    }

    /**
     * A successful result passes its typeface to onTypefaceRetrieved, and any other result passes
     * its result code to onTypefaceRequestFailed. Either way this returns as soon as the post is
     * queued.
     */
    public void dispatchResult(FontProviderFetcher.TypefaceResult result) {
        if (result.isSuccess()) {
            notifyTypeface(result.typeface);
        } else {
            notifyError(result.resultCode);
        }
    }
}
