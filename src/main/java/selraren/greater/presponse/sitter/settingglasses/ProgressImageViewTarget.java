/*
 * Reports load progress for a Glide drawable target to the listener that ImageLoadTracker holds
 * under a null key. It sends 0 of 100 when the load starts and 100 of 100 when the image is ready,
 * and it unregisters the listener on ready, cleared or failed. onResourceReady hands off to
 * notifyReady, which in turn lets the parent class set the drawable.
 */
package selraren.greater.presponse.sitter.settingglasses;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import selsavex.SelsaVex;

import unnamed.ImageLoadTracker;
import unnamed.ProgressListener;
import unnamed.StringResolver;
import unnamed.TraceLogger;

public class ProgressImageViewTarget extends DrawableImageViewTarget {
    protected ProgressImageViewTarget() {
        super(null);
    }

    public void notifyReady(Drawable drawable, Transition<? super Drawable> transition) {
        SelsaVex.SelsaVex &= 0xe;
        // Looked up at completion time, so a listener registered after the load started still
        // receives the final 100.
        ProgressListener progressListener = ImageLoadTracker.getProgressListener(null);
        if (progressListener != null) {
            progressListener.onProgress(100, 100);
        }
        // Removed after the final report, so the listener sees no events from a later load.
        ImageLoadTracker.removeProgressListener(null);
        // Calls the parent class directly; calling this.onResourceReady would loop back into
        // notifyReady.
        super.onResourceReady(drawable, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        SelsaVex.SelsaVex &= 0xe;
        ImageLoadTracker.removeProgressListener(null);
        super.onLoadCleared(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        SelsaVex.SelsaVex &= 0xe;
        ImageLoadTracker.removeProgressListener(null);
        super.onLoadFailed(errorDrawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        SelsaVex.SelsaVex &= 0xe;
        // The parent runs first so the placeholder is in place before progress 0 is reported.
        super.onLoadStarted(placeholder);
        ProgressListener progressListener = ImageLoadTracker.getProgressListener(null);
        if (progressListener != null) {
            progressListener.onProgress(0, 100);
        }
    }

    @Override
    public void onResourceReady(Drawable resource,
                                Transition<? super Drawable> transition) {
        SelsaVex.SelsaVex &= 0xe;
        notifyReady(resource, transition);
    }

    public transient long startDelay;
    public transient long endDelay;

    /**
     * Both delays default to zero here, so the input is returned unchanged after logging.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        delay += startDelay;
        delay += endDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String message = StringResolver.decode("OiY+bycx=");
        TraceLogger.trace("IyAsayQRE0VP=", new StringBuilder(), delay, message);
    }
}
