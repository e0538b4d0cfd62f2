// Stand-in for the SVGA player's view (com.opensource.svgaplayer), which Maven Central does not
// serve. There is no SVGA decoder here, so the view never has a movie to show: starting it plays
// nothing and it never reports itself animating. The short method names are the ones the app's
// code calls.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the animation: with no decoded movie there is nothing to run. */
    public void z() {
        animating = false;
    }

    /** Whether the animation is running. */
    public boolean l() {
        return animating;
    }

    /** Stops the animation. */
    public void F() {
        animating = false;
    }

    /** Shows the frame at the given fraction of the movie (none here), then plays on if asked. */
    public void stepToPercentage(double percentage, boolean andPlay) {
        if (andPlay) {
            z();
        }
    }
}
