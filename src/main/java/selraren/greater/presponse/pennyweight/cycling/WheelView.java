package selraren.greater.presponse.pennyweight.cycling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A prize wheel: one sector per prize with its label, turned by setItems to the drawn position,
 * after which the listener hears which position it stopped at. Position 0 sits at the top.
 */
public class WheelView extends View {
    public interface OnRotateEndListener {
        void onRotateEnd(int position);
    }

    private static final int[] SECTOR_COLORS = {0xFFFFB300, 0xFFE53935};

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final List<String> images = new ArrayList<>();
    private final List<String> labels = new ArrayList<>();
    private OnRotateEndListener listener;
    private float angle;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnRotateEndListener(OnRotateEndListener listener) {
        this.listener = listener;
    }

    /** The prizes around the wheel, clockwise from the top: their pictures and labels. */
    public void setPrizes(List<String> images, List<String> labels) {
        this.images.clear();
        this.images.addAll(images);
        this.labels.clear();
        this.labels.addAll(labels);
        invalidate();
    }

    /** Turns the wheel five times round and stops with the first drawn position at the top. */
    public void setItems(List<Integer> positions) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        final int target = positions.get(0);
        int count = Math.max(labels.size(), 1);
        float sweep = 360f / count;
        float end = 360f * 5 - (target * sweep + sweep / 2);
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, end);
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onRotateEnd(target);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = labels.size();
        if (count == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        float sweep = 360f / count;
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < count; i++) {
            float start = -90f + i * sweep;
            sectorPaint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
            canvas.drawArc(bounds, start, sweep, true, sectorPaint);
            double mid = Math.toRadians(start + sweep / 2);
            float r = size * 0.32f;
            canvas.drawText(labels.get(i), cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), textPaint);
        }
        canvas.restore();
    }
}
