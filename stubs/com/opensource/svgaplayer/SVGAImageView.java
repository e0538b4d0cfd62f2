/*
 * Stand-in for the SVGA player's view (com.opensource.svgaplayer, not on Maven Central): only the
 * members the app calls. It is a plain ImageView; with no SVGA movie ever parsed here (see
 * SVGAParser), it shows whatever drawable it is given, and an animation started is over at once.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGAVideoEntity videoItem;
    private boolean animating;
    private SVGACallback callback;
    /** The end of an animation, told on the main thread at the next frame of a 60 fps screen. */
    private final Handler frames = new Handler(Looper.getMainLooper());
    private final Runnable end = () -> {
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public int getLoops() {
        return loops;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Plays the movie set by setVideoItem. Nothing plays here, so the animation is over at once: the
     * callback hears of its end at the next frame, as the player reports a movie's end.
     */
    public void startAnimation() {
        animating = videoItem != null;
        frames.removeCallbacks(end);
        frames.postDelayed(end, 16);
    }

    public void stopAnimation() {
        animating = false;
        frames.removeCallbacks(end);
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Shows the frame at the given share of the movie; without a movie nothing changes. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        animating = andPlay && videoItem != null;
    }

    /** Shows the given frame of the movie; without a movie nothing changes. */
    public void stepToFrame(int frame, boolean andPlay) {
        animating = andPlay && videoItem != null;
    }
}
