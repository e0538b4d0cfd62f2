package selraren.greater.presponse.pennyweight.giftpack;

import android.animation.ValueAnimator;

/**
 * How a ShimmerDrawable paints its moving band: shape (0 linear, 1 radial), direction (0 left to
 * right, 1 top to bottom, 2 right to left, 3 bottom to top), gradient colours and stops, tilt in
 * degrees and the timing of the sweep.
 */
public class ShimmerConfig {
    public int shape = 0;
    public int direction = 0;
    public int[] colors = {0x00FFFFFF, 0x80FFFFFF, 0x80FFFFFF, 0x00FFFFFF};
    public float[] positions = {0f, 0.4f, 0.6f, 1f};
    public float tilt = 20f;
    /** true masks the content with the gradient's alpha; false paints the gradient over it. */
    public boolean alphaShimmer = false;
    public boolean translucent = true;
    public boolean autoStart = true;
    public long animationDuration = 1000L;
    public long repeatDelay = 0L;
    public long startDelay = 0L;
    public int repeatCount = ValueAnimator.INFINITE;
    public int repeatMode = ValueAnimator.RESTART;
    /** Size of the gradient box against the drawable's bounds. */
    public float widthRatio = 1f;
    public float heightRatio = 1f;

    public int width(int boundsWidth) {
        return Math.round(widthRatio * boundsWidth);
    }

    public int height(int boundsHeight) {
        return Math.round(heightRatio * boundsHeight);
    }
}
