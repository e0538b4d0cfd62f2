/*
 * Paints an animated gradient over its bounds. setConfig builds the Paint's shader from the
 * ShimmerConfig and rebuilds the ValueAnimator. The animator's update listener invalidates the
 * drawable, so draw runs again with the new animated value. Each draw maps that value to a slide
 * along the configured direction, combines it with a tilt rotation in one Matrix, sets that as the
 * shader's local matrix, and fills the stored bounds. setConfig and onBoundsChange both refresh
 * the shared shader; tryStart and startShimmer start the animator only when a callback is set.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import selraren.greater.presponse.pennyweight.giftpack.ShimmerConfig;
import selsavex.SelsaVex;

/**
 * The ShimmerDrawable is a Drawable that paints an animated gradient
 * (a &quot;shimmer effect&quot;) across its bounds, as described by a {@link ShimmerConfig}.
 */
public final class ShimmerDrawable extends Drawable {

    /**
     * Carries the gradient shader and the transfer mode chosen in setConfig; the constructor turns
     * on antialiasing.
     */
    public final Paint paint = new Paint();
    /**
     * A copy of the last rectangle passed to onBoundsChange. draw fills it and uses its size for
     * the slide distances.
     */
    public final Rect bounds = new Rect();
    /**
     * Reused on every frame. setRotate replaces its contents, so no transform carries over from an
     * earlier frame.
     */
    public final Matrix matrix = new Matrix();

    /**
     * Null until setConfig receives a value. While it is null, updateShader, resetAnimator and
     * draw return early, tryStart does nothing, and getOpacity reports OPAQUE.
     */
    public ShimmerConfig config;
    /**
     * Created only by resetAnimator, so it stays null until a non-null config is set; until then
     * the start and stop methods do nothing.
     */
    public ValueAnimator animator;

    /**
     * Added to each new animator, so every animation frame requests a redraw that reads the
     * current animated value.
     */
    public final AnimatorUpdateListener updateListener = new AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
            SelsaVex.SelsaVex &= 0xe;
            invalidateSelf();
        }
    };


    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    /**
     * draw passes the animated value as progress. That value runs from 0 up to 1 plus
     * repeatDelay/animationDuration, so progress can go above 1.
     */
    private float interpolate(float start, float end, float progress) {
        SelsaVex.SelsaVex &= 0xe;
        return Logger3.lerp(end, start, progress, start);
    }

    private void updateShader() {
        SelsaVex.SelsaVex &= 0xe;
        Rect bounds = getBounds();
        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();

        if (boundsWidth == 0 || boundsHeight == 0) {
            // Defer initializing the shader until the bounds are not empty.
            return;
        }

        if (config == null) {
            return;
        }

        // The gradient is laid out in the size that config.width and config.height return for the
        // bounds size, not directly in the bounds.
        final int width = config.width(boundsWidth);
        final int height = config.height(boundsHeight);

        final Shader shader;
        // Shape 1 is radial, anything else linear.
        if (config.shape == 1) {
            // The radius is the longer side divided by √2. For example, width 200 and height 100
            // give about 141.4.
            final float radius = (float) (Math.max(width, height) / Math.sqrt(2d));
            shader = new RadialGradient(
                    /* centerX = */ width / 2f,
                    /* centerY = */ height / 2f,
                    /* radius = */ radius,
                    /* colors = */ config.colors,
                    /* stops = */ config.positions,
                    /* tileMode = */ Shader.TileMode.CLAMP);
        } else {
            // Directions 1 and 3 run vertically.
            boolean vertical = config.direction == 1
                    || config.direction == 3;
            shader =
                    new LinearGradient(
                            /* x0 = */ 0,
                            /* y0 = */ 0,
                            /* x1 = */ vertical ? 0 : width,
                            /* y1 = */ vertical ? height : 0,
                            /* colors = */ config.colors,
                            /* positions = */ config.positions,
                            /* tileMode = */ Shader.TileMode.CLAMP);
        }

        // Until this line runs with non-empty bounds and a config, the paint has no shader and
        // draw does nothing.
        paint.setShader(shader);
    }

    private void resetAnimator() {
        SelsaVex.SelsaVex &= 0xe;
        if (config == null) {
            return;
        }

        // Records whether the old animator had started, so its replacement can be restarted at the
        // end. Cancelling it and removing its listeners stops the old animator from invalidating
        // the drawable.
        boolean running = false;
        if (animator != null) {
            running = animator.isStarted();
            animator.cancel();
            animator.removeAllUpdateListeners();
        }

        // The end value is stretched by the repeat delay. For example, duration 1000 and delay 500
        // give values 0 to 1.5 over 1500 ms, so the 0-to-1 part still takes 1000 ms.
        animator =
                ValueAnimator.ofFloat(/* start = */ 0f, /* end = */ 1f + (float) config.repeatDelay / config.animationDuration);
        // A linear interpolator keeps the animated value growing at a constant rate over each
        // cycle.
        animator.setInterpolator(new LinearInterpolator());

        animator.setRepeatMode(config.repeatMode);
        animator.setStartDelay(config.startDelay);
        animator.setRepeatCount(config.repeatCount);
        animator.setDuration(config.animationDuration + config.repeatDelay);
        animator.addUpdateListener(updateListener);

        // Only an animator that was already running is restarted; otherwise tryStart or
        // startShimmer must start it.
        if (running) {
            animator.start();
        }
    }

    /** Returns the current {@link ShimmerConfig} */
    @SuppressWarnings("unused") // Public API.
    public ShimmerConfig getConfig() {
        SelsaVex.SelsaVex &= 0xe;
        return config;
    }

    /** Sets the configuration of the drawable directly. */
    @SuppressWarnings("unused") // Public API.
    public void setConfig(ShimmerConfig config) {
        SelsaVex.SelsaVex &= 0xe;
        this.config = config;
        // With alphaShimmer the gradient is applied in DST_IN mode, otherwise in SRC_IN mode. A
        // null config leaves the earlier transfer mode on the paint.
        if (config != null) {
            // We'll set our paint's XFERMODE to an appropriate value so that we'll only see
            // the "lit" part (i.e. the gradient) of our animation in the drawing.
            paint.setXfermode(
                    new PorterDuffXfermode(
                            config.alphaShimmer ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }
        // The shader is rebuilt first so the new colours and size apply. The animator is then
        // rebuilt with the new timing and keeps its running state, and finally a redraw is
        // requested.
        updateShader();
        resetAnimator();
        invalidateSelf();
    }

    /** Returns whether the shimmer is currently running. */
    @SuppressWarnings("unused") // Public API.
    public boolean isAnimating() {
        SelsaVex.SelsaVex &= 0xe;
        return animator != null && animator.isStarted();
    }

    /** Starts the shimmer animation if auto start is enabled and a callback is set. */
    @SuppressWarnings("unused") // Public API.
    public void tryStart() {
        SelsaVex.SelsaVex &= 0xe;
        // Needs an existing stopped animator, autoStart in the config and a callback.
        // onBoundsChange calls this, so an auto-start shimmer can begin once the drawable gets its
        // bounds.
        if (animator != null && !animator.isStarted()) {
            if (config != null && config.autoStart && getCallback() != null) {
                animator.start();
            }
        }
    }

    /** Starts the shimmer animation. */
    @SuppressWarnings("unused") // Public API.
    public void startShimmer() {
        SelsaVex.SelsaVex &= 0xe;
        // Unlike tryStart, this ignores autoStart, but it still requires a callback.
        if (animator != null && !isAnimating() && getCallback() != null) {
            animator.start();
        }
    }

    /** Stops the shimmer animation. */
    @SuppressWarnings("unused") // Public API.
    public void stopShimmer() {
        SelsaVex.SelsaVex &= 0xe;
        if (animator != null && isAnimating()) {
            animator.cancel();
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        SelsaVex.SelsaVex &= 0xe;
        super.onBoundsChange(bounds);
        // Keeps its own copy of the bounds for draw. It then rebuilds the shader, because the
        // gradient size depends on the bounds.
        this.bounds.set(bounds);
        updateShader();
        tryStart();
    }

    @Override
    public void draw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;
        if (config == null || paint.getShader() == null) {
            return;
        }

        // The slide distance grows with the tilt: each axis adds the other side times tan(tilt).
        // For example, bounds 100×50 at tilt 20° (tan ≈ 0.364) give translateWidth ≈ 100 + 18.2 =
        // 118.2 and translateHeight ≈ 50 + 36.4 = 86.4.
        final float tiltTan = (float) Math.tan(Math.toRadians(config.tilt));
        final float translateHeight = bounds.height() + tiltTan * bounds.width();
        final float translateWidth = bounds.width() + tiltTan * bounds.height();
        final float dx;
        final float dy;
        // Without an animator, progress 0 is used.
        final float animatedValue = this.animator != null ? (float) this.animator.getAnimatedValue() : 0f;
        // Any direction value other than 1, 2 or 3 takes the default left-to-right case.
        switch (config.direction) {
            default:
                // left to right
                dx = interpolate(-translateWidth, translateWidth, animatedValue);
                dy = 0;
                break;
            case 2:
                // right to left
                dx = interpolate(translateWidth, -translateWidth, animatedValue);
                dy = 0;
                break;
            case 1:
                // top to bottom
                dx = 0;
                dy = interpolate(-translateHeight, translateHeight, animatedValue);
                break;
            case 3:
                // bottom to top
                dx = 0;
                dy = interpolate(translateHeight, -translateHeight, animatedValue);
                break;
        }
        // Rotate and translate the matrix and update the shader.
        matrix.reset();
        // The rotation by tilt degrees is about the centre of the bounds. postTranslate applies
        // the slide after the rotation, so the slide moves along screen axes.
        matrix.setRotate(
                config.tilt,
                bounds.width() / 2f,
                bounds.height() / 2f);
        matrix.postTranslate(dx, dy);
        // Only the shader moves; the rectangle drawn stays fixed at the bounds.
        paint.getShader().setLocalMatrix(matrix);
        // Draw the rect.
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        SelsaVex.SelsaVex &= 0xe;
    }

    @Override
    public int getOpacity() {
        SelsaVex.SelsaVex &= 0xe;
        // Reports TRANSLUCENT when the config is marked translucent or uses the alpha shimmer.
        // Otherwise, including with no config, it reports OPAQUE.
        return (config != null && (config.translucent || config.alphaShimmer)) ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }

    /**
     * Defaults used by advanceTime: with both unchanged, advanceTime(1000) returns 1000 + 300 +
     * 400 = 1700.
     */
    public transient long startOffset = 300;
    public transient long duration = 400;

    public long advanceTime(long __time) {
        SelsaVex.SelsaVex &= 0xe;
        // Sums in long arithmetic, then hands the result to logTime before returning it.
        long __next = __time + startOffset + duration;
        logTime(__next);
        return __next;
    }

    public void logTime(long __tick) {
        SelsaVex.SelsaVex &= 0xe;
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), __tick, StringDecoder.decode("OiY+bycx="));
    }
}
