/*
 * Stand-in for the SVGA player's view (com.opensource.svgaplayer, not on Maven Central): only the
 * members the app calls. It is a plain ImageView; with no SVGA movie ever parsed here (see
 * SVGAParser), it shows whatever drawable it is given and starting an animation does nothing.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGAVideoEntity videoItem;
    private boolean animating;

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

    /** Plays the movie set by setVideoItem; without one there is nothing to play. */
    public void startAnimation() {
        animating = videoItem != null;
    }

    public void stopAnimation() {
        animating = false;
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
