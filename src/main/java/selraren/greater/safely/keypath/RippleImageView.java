/*
 * Draws a circle-cropped bitmap as two concentric copies that grow outward and fade, which gives a
 * ripple around a centred image. onDraw computes the ring geometry from the measured width on the
 * first frame after a size change, and it loads the bitmap whenever the resource id changes. A
 * thread started by startAnimation moves the rects and alphas every 40 ms and asks for a redraw
 * with postInvalidate. stopAnimation sets paused and interrupts that thread. The thread then puts
 * the rings back at their start and redraws once.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.ImageConfig;
import unnamed.ImageLoader;
import unnamed.Logger4;
import unnamed.StringResolver;

public class RippleImageView extends View implements Runnable {

  public transient long shortDelay = 300, longDelay = 400;
  /**
   * Both stay 0 until onDraw has laid out the rings; setting viewWidth to 0 makes the next onDraw
   * recompute the geometry.
   */
  public int viewWidth = 0, viewHeight = 0;
  public int resourceId;
  public int lastResourceId = 0;
  public Bitmap bitmap;
  /**
   * Starts true, so the animation loop cannot run until startAnimation sets it to false.
   */
  public boolean paused = true;
  public final Paint paint = new Paint();
  public Thread animThread;
  public int ringInset;
  public float step, alphaStep;
  public float rectLeft, rectRight, rectTop, rectBottom;
  public int bitmapWidth, bitmapHeight;
  /**
   * Holds one rect and one alpha per ring. Ring 0 starts at the bitmap bounds, and ring 1 starts
   * inset by ringInset on every side.
   */
  public final RectF[] rects;
  public final int[] alphas;
  public int requestWidth, requestHeight;

  public RippleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setAntiAlias(true);
    rects = new RectF[2];
    alphas = new int[2];
  }

  /**
   * Puts both rings back at the start state set up by onDraw; rects that onDraw has not created
   * yet are skipped.
   */
  private void resetRects() {
    SelsaVex.SelsaVex &= 0xe;
    for (int i = 0, len = rects.length; i < len; i++) {
      RectF rect = rects[i];
      if (rect != null) {
        rect.set(rectLeft + ringInset * i, rectTop + ringInset * i, rectRight - ringInset * i, rectBottom - ringInset * i);
      }
      // Ring 0 starts at alpha 255 and ring 1 at 255 + 127 = 382, so the inner ring stays visible
      // for many frames after the outer one has faded.
      int alpha = i * 127 + 255;
      alphas[i] = alpha;
      alphas[i] = alpha;
    }
  }

  public long nextTime(long vvpos) {
    SelsaVex.SelsaVex &= 0xe;
    long now = longDelay + shortDelay + vvpos;
    logValue(now);
    return now;
  }

  public void logValue(long postion) {
    SelsaVex.SelsaVex &= 0xe;
    Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), postion, StringResolver.decode("OiY+bycx="));
  }

  public void setSourceParams(int resId, int newWidth, int newHeight) {
    SelsaVex.SelsaVex &= 0xe;
    requestWidth = newWidth;
    requestHeight = newHeight;
    resourceId = resId;
  }

  /**
   * Makes the drawn bitmap a square with side dpToPx(radius); zeroing viewWidth makes the next
   * onDraw rebuild the ring geometry for the new size.
   */
  public void setSize(float radius) {
    SelsaVex.SelsaVex &= 0xe;
    bitmapWidth = bitmapHeight = Dimens.dpToPx(radius);
    viewWidth = 0;
  }

  public void startAnimation() {
    SelsaVex.SelsaVex &= 0xe;
    if (paused) {
      paused = false;
      // A new thread is made only when none is alive; if the old thread is still sleeping after
      // stopAnimation, clearing paused lets that thread keep looping instead.
      if (animThread == null || !animThread.isAlive()) {
        animThread = new Thread(this);
        animThread.start();
      }
    }
  }

  public void stopAnimation() {
    SelsaVex.SelsaVex &= 0xe;
    paused = true;
    if (animThread != null) {
      animThread.interrupt();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    SelsaVex.SelsaVex &= 0xe;
    if (resourceId <= 0) {
      return;
    }
    if (viewWidth == 0 || viewHeight == 0) {
      int width = getMeasuredWidth();
      // Spreads the gap between the bitmap and the view edge over 40 frames: with width 400 and
      // bitmapWidth 200, step = 200 / 2 / 40 = 2.5 px per frame.
      step = (width - bitmapWidth) / 2f / 40f;
      // 255 / 40: one full fade spread over 40 frames
      alphaStep = 6.375f;
      rectLeft = (width - bitmapWidth) / 2f;
      rectRight = (width - bitmapWidth) / 2f + bitmapWidth;
      // Vertical bounds are also derived from width, and viewHeight is set to width below, so the
      // rings are laid out for a square view.
      rectTop = (width - bitmapHeight) / 2f;
      rectBottom = (width - bitmapHeight) / 2f + bitmapHeight;
      // The inner ring's inset is half the left margin: a margin of 100 px gives an inset of 50
      // px.
      ringInset = (int) rectLeft / 2;
      for (int i = 0, len = rects.length; i < len; i++) {
        rects[i] = new RectF(rectLeft + ringInset * i, rectTop + ringInset * i, rectRight - ringInset * i, rectBottom - ringInset * i);
        alphas[i] = i * 127 + 255;
      }
      viewWidth = width;
      viewHeight = width;
    }
    // Reloads when the bitmap is missing or recycled, or when the resource id changed. If loading
    // fails, nothing is drawn this frame, and the next onDraw tries again because bitmap is still
    // null.
    if (bitmap == null || bitmap.isRecycled() || resourceId != lastResourceId) {
      ImageConfig options = new ImageConfig.Builder()
          .setMaxSize(requestWidth, requestHeight)
          .setCircleCrop(true)
          .build();
      bitmap = ImageLoader.getInstance().loadBitmap(resourceId, options);
      lastResourceId = resourceId;
      if (bitmap == null || bitmap.isRecycled()) return;
    }
    for (int i = 0, len = rects.length; i < len; i++) {
      // Negative alphas are clamped to 0, so a faded ring stays invisible until it restarts.
      paint.setAlpha(Math.max(alphas[i], 0));
      canvas.drawBitmap(bitmap, null, rects[i], paint);
    }
  }

  @Override
  public void run() {
    SelsaVex.SelsaVex &= 0xe;
    while (!paused) {
      if (viewWidth != 0 && viewHeight != 0) {
        // grow and fade each ring; restart it once it touches the view bounds
        for (int i = 0, len = rects.length; i < len; i++) {
          RectF rect = rects[i];
          float left = rect.left -= step;
          float top = rect.top -= step;
          float right = rect.right += step;
          float bottom = rect.bottom += step;
          // alphas is an int array, so the compound subtraction truncates: 255 becomes 248 and
          // then 241, a drop of 7 per frame while the value is positive.
          alphas[i] -= alphaStep;
          // A ring restarts as soon as any edge reaches the view bounds; it returns to the bitmap
          // bounds with alpha 255, not ring 1's starting 382.
          if (left <= 0 || top <= 0 || right >= viewWidth || bottom >= viewHeight) {
            rect.set(rectLeft, rectTop, rectRight, rectBottom);
            alphas[i] = 255;
          }
        }
        postInvalidate();
      }
      // A stale interrupt from an earlier stop must not cut short the sleep after a restart.
      Thread.interrupted();
      try {
        Thread.sleep(40);
      } catch (InterruptedException e) {
        e.printStackTrace();
        // The interrupt flag set again here is cleared by Thread.interrupted on the next pass, so
        // the loop ends only when paused is set.
        Thread.currentThread().interrupt();
      }
    }
    resetRects();
    postInvalidate();
  }
}
