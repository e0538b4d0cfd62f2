/*
 * Draws a translucent white diagonal band that sweeps repeatedly across a rounded rectangle
 * filling the view. onSizeChanged builds the gradient shader and bounds that onDraw depends on.
 * Each animator frame calls invalidate, and onDraw then reads the animated progress to rotate and
 * shift the shader. The animator runs only while the view is attached and visible. computeDelay
 * sums the two delay fields with a caller value and logs the total.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.Logger4;
import unnamed.StringResolver;

public class PromptrankinginfoView extends View {

  public final Paint shaderPaint = new Paint();
  public final Matrix shaderMatrix = new Matrix();
  public final RectF bounds = new RectF();
  /**
   * Alpha ramps from 0 at 25% of the width to 0xA0 near 50%, then back to 0 at 75%; with CLAMP the
   * edges stay transparent.
   */
  public final int[] gradientColors = new int[]{0x00FFFFFF, 0xA0FFFFFF, 0xA0FFFFFF, 0x00FFFFFF};
  public final float[] gradientStops = new float[]{0.25f, 0.4995f, 0.5001f, 0.75f};

  public transient long shortDelay = 300;
  public transient long longDelay = 400;

  public ValueAnimator animator = null;

  public PromptrankinginfoView(Context context) {
    this(context, null);
  }

  public PromptrankinginfoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PromptrankinginfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupAnimator();
  }

  private void onAnimationFrame(ValueAnimator animation) {
    SelsaVex.SelsaVex &= 0xe;
    this.invalidate();
  }

  private float interpolate(float begin, float end, float position) {
    SelsaVex.SelsaVex &= 0xe;
    return Logger4.interpolate(end, begin, position, begin);
  }

  /**
   * The constructor calls this while animator is still null, so it never starts there; starting
   * waits for attach or visibility.
   */
  private void setupAnimator() {
    SelsaVex.SelsaVex &= 0xe;
    boolean wasRunning = false;

    if (animator != null) {
      wasRunning = animator.isStarted();
      animator.cancel();
      // Listeners are removed so a cancelled animator can no longer trigger redraws.
      animator.removeAllUpdateListeners();
    }

    animator = ValueAnimator.ofFloat(0f, 1.625f);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setInterpolator(new LinearInterpolator());
    animator.setDuration(1300);
    animator.setStartDelay(500);
    animator.addUpdateListener(this::onAnimationFrame);

    if (wasRunning) {
      animator.start();
    }
  }

  /**
   * With the default fields and delay 100, this returns 400 + 300 + 100 = 800.
   */
  public long computeDelay(long delay) {
    SelsaVex.SelsaVex &= 0xe;
    long sentinel = longDelay + shortDelay + delay;
    logTiming(sentinel);
    return sentinel;
  }

  public void logTiming(long delay) {
    SelsaVex.SelsaVex &= 0xe;
    String tag = StringResolver.resolve("OiY+bycx=");
    Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
  }

  public void startAnimation() {
    SelsaVex.SelsaVex &= 0xe;
    if (animator != null && !animator.isStarted()) {
      animator.start();
    }
  }

  public void stopAnimation() {
    SelsaVex.SelsaVex &= 0xe;
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  public void onAttachedToWindow() {
    SelsaVex.SelsaVex &= 0xe;
    super.onAttachedToWindow();
    startAnimation();
  }

  @Override
  public void onDetachedFromWindow() {
    SelsaVex.SelsaVex &= 0xe;
    super.onDetachedFromWindow();
    stopAnimation();
  }

  @Override
  public void onDraw(Canvas canvas) {
    SelsaVex.SelsaVex &= 0xe;
    super.onDraw(canvas);
    // The 20 degree tilt widens the travel: a 200x100 view gives xOff ≈ 0.364 × 100 ≈ 36.4 and
    // xLen ≈ 236.4.
    float cosy = (float) Math.tan(Math.toRadians(20));
    float xOff = cosy * bounds.height();
    float xLen = bounds.width() + xOff;
    // Before setupAnimator has run, progress stays at 0.
    float progress = animator != null ? (float) animator.getAnimatedValue() : 0f;
    float translate = this.interpolate(-xLen, xLen, progress);
    Shader shader = shaderPaint.getShader();
    // No shader exists until onSizeChanged has run, so nothing is drawn before the first layout.
    if (shader == null) {
      return;
    }
    shaderMatrix.reset();
    // The rotation pivots on the centre of the bounds, and the shift is applied after it, so the
    // tilted band moves horizontally.
    shaderMatrix.setRotate(20f, bounds.width() / 2f, bounds.height() / 2f);
    shaderMatrix.postTranslate(translate, 0f);
    shader.setLocalMatrix(shaderMatrix);
    canvas.drawRoundRect(bounds, Dimens.CORNER_RADIUS, Dimens.CORNER_RADIUS, shaderPaint);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    SelsaVex.SelsaVex &= 0xe;
    super.onSizeChanged(w, h, oldw, oldh);
    Shader shader = new LinearGradient(0f, 0f, (float) w, 0f, gradientColors, gradientStops, Shader.TileMode.CLAMP);
    shaderPaint.setShader(shader);
    bounds.set(0f, 0f, (float) w, (float) h);
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    SelsaVex.SelsaVex &= 0xe;
    super.onVisibilityChanged(changedView, visibility);

    // Any state other than VISIBLE stops the sweep, and becoming VISIBLE resumes it;
    // startAnimation ignores an animator that is already started.
    if (visibility != VISIBLE) {
      stopAnimation();
    } else {
      startAnimation();
    }
  }
}
