package selraren.greater.safely.keypath;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The pulse behind the record button: its drawable, drawn at the centre, grows from the wave
 * radius to its full size and fades out, over and over while the wave runs.
 */
public class RecordWaveView extends View {
    private static final long PULSE_MS = 1200L;

    private Drawable wave;
    private int waveWidth;
    private int waveHeight;
    private float waveRadius;
    private float fraction;
    private ValueAnimator animator;

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaveDrawable(int resId, int width, int height) {
        wave = ContextCompat.getDrawable(getContext(), resId);
        waveWidth = width;
        waveHeight = height;
        invalidate();
    }

    /** The size, in pixels, a pulse starts from. */
    public void setWaveRadius(float radius) {
        waveRadius = radius;
    }

    public void startWave() {
        stopWave();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PULSE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopWave() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (wave == null || animator == null) {
            return;
        }
        float start = Math.min(1f, 2f * waveRadius / Math.max(1, Math.max(waveWidth, waveHeight)));
        float scale = start + (1f - start) * fraction;
        int w = (int) (waveWidth * scale);
        int h = (int) (waveHeight * scale);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        wave.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        wave.setAlpha((int) (255 * (1f - fraction)));
        wave.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWave();
    }
}
