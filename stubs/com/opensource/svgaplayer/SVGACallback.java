/*
 * Stand-in for the SVGA player's callback (com.opensource.svgaplayer, not on Maven Central): what
 * SVGAImageView tells of its animation.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
