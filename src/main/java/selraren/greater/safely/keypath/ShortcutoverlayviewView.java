/*
 * Draws a round countdown indicator: a thin faint ring, a thicker white arc for the remaining
 * progress starting at the top, and a centered bold label. startAnimation drives progress from 1
 * down to 0 over two seconds, and each frame goes through setProgress, which redraws only on
 * change. The view makes itself visible when the animation starts and hides when it ends or is
 * cancelled with progress at zero. Detaching from the window ends the animation.
 */
package selraren.greater.safely.keypath;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.AppStyleable;
import unnamed.Logger4;
import unnamed.Dimens;
import unnamed.ResourceUtils;
import unnamed.StringResolver;

/**
 * Circle progress view
 */

public class ShortcutoverlayviewView extends View {

    /**
     * A fraction of maxProgress that sets the sweep of the white arc.
     */
    public float progress;
    public float maxProgress;
    public Paint ringPaint;
    public Paint progressPaint;
    public TextPaint textPaint;
    /**
     * centerX, centerY, radius and drawRadius are recomputed on every onDraw from the current
     * size.
     */
    public int centerX;
    public int centerY;
    public float radius;
    public float drawRadius;
    /**
     * The label defaults to a string resource, and a non-empty styled attribute overrides it.
     */
    public String text = ResourceUtils.getString(R.string.iguana_continuous_gift);
    /**
     * Created on the first startAnimation and reused by later calls.
     */
    public ValueAnimator animator;
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;

    public ShortcutoverlayviewView(Context context) {
        this(context, null);
    }

    public ShortcutoverlayviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        SelsaVex.SelsaVex &= 0xe;
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes
                        (attrs, AppStyleable.CircleProgressValue, 0, 0);
        // Index 3 of the CircleProgressValue styleable is read, and an empty or absent value keeps
        // the default text.
        if (!TextUtils.isEmpty(typedArray.getString(3))) {
            text = typedArray.getString(3);
        }
        typedArray.recycle();
        // With maxProgress fixed at 1, progress maps straight to a fraction of a full circle.
        maxProgress = 1.0f;
    }

    private void initPaints() {
        SelsaVex.SelsaVex &= 0xe;
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(getResources().getColor(R.color.iguana_pure_white_60));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(Dimens.dpToPx(1.0f));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(Dimens.dpToPx(2.0f));

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimension(R.dimen.iguana_continuous_gift_size));
    }

    public long adjustTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        time += baseDelay + extraDelay;
        logTime(time);
        return time;
    }

    public float getProgress() {
        SelsaVex.SelsaVex &= 0xe;
        return progress;
    }

    public void setProgress(float progress) {
        SelsaVex.SelsaVex &= 0xe;
        // The equality check skips redundant redraws. postInvalidate lets this be called off the
        // UI thread.
        if (progress != this.progress) {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void startAnimation() {
        SelsaVex.SelsaVex &= 0xe;
        // Ending any running pass first means each call restarts from full.
        cancelAnimation();
        if (animator == null) {
            // Linear from 1 to 0 in 2000 ms. For example, 500 ms in, progress is 0.75, which draws
            // a 270° arc.
            animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setDuration(2000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    float progress = (float) animation.getAnimatedValue();
                    setProgress(progress);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    // The view hides only when progress has reached zero.
                    if (getProgress() == 0) {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                    if (getProgress() == 0) {
                        setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    SelsaVex.SelsaVex &= 0xe;
                }
            });
        }

        animator.start();
    }

    public void cancelAnimation() {
        SelsaVex.SelsaVex &= 0xe;
        if (animator != null) {
            // end() rather than cancel() jumps a running animator to its final value 0 and fires
            // onAnimationEnd, which hides the view.
            animator.end();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        SelsaVex.SelsaVex &= 0xe;
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        SelsaVex.SelsaVex &= 0xe;

        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // The radius is 0.571 of half the shorter side. For example, a 100×80 view gives centerY
        // 40 and a radius of about 22.84.
        if (getWidth() > getHeight()) {
            radius = centerY * 0.571f;
        } else {
            radius = centerX * 0.571f;
        }
        drawRadius = radius;

        RectF oval = new RectF();
        // The oval is a square spanning center ± drawRadius on each axis.
        oval.left = centerX - drawRadius;
        oval.top = centerY - drawRadius;
        oval.right = centerX - drawRadius + drawRadius * 2;
        oval.bottom = centerY - drawRadius + drawRadius * 2;
        canvas.drawArc(oval, 0, 360, false, ringPaint);

        if (getWidth() > getHeight()) {
            radius = centerY * 0.571f;
        } else {
            radius = centerX * 0.571f;
        }
        drawRadius = radius;

        if (progress > 0) {
            oval  = new RectF();
            oval.left = centerX - drawRadius;
            oval.top = centerY - drawRadius;
            oval.right = centerX - drawRadius + drawRadius * 2;
            oval.bottom = centerY - drawRadius + drawRadius * 2;
            // The sweep starts at -90°, which is the top, and runs clockwise by
            // progress/maxProgress×360. For example, 0.25 gives 90°.
            canvas.drawArc(oval, -90, progress / maxProgress * 360, false, progressPaint);
        }

        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // fontMetrics.top is negative and bottom positive, so subtracting half of each moves
            // the baseline down to center the glyph box. For example, top -20 and bottom 5 put the
            // baseline 7.5 px below the middle.
            float textY =
                    getMeasuredHeight() * 0.5f - fontMetrics.top / 2 - fontMetrics.bottom / 2;
            canvas.drawText(text, getMeasuredWidth() * 0.5f, textY, textPaint);
        }
    }

    /**
     * Same logging as adjustTime uses in SfspeechrecognizerdelegateView, with the same label.
     */
    public void logTime(long time) {
        SelsaVex.SelsaVex &= 0xe;
        String timeStr = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), time, timeStr);
    }
}
