/*
 * Keeps pivot, scale, a matrix and a duration in public fields whose getters and setters neither
 * check nor convert values. getMatrix creates an identity Matrix the first time it is asked and
 * returns that same object after that, so callers who change it change the stored state.
 */
package unnamed;

import android.graphics.Matrix;

import selsavex.SelsaVex;

/**
 * Plain holder of pivot, scale, matrix and duration. Every accessor first masks
 * SelsaVex.SelsaVex with 0xe, which keeps only bits 1 to 3 of it.
 */
public final class TransformState {
  public float pivotX, pivotY, scaleX, scaleY;
  public Matrix matrix;
  public long duration;
  /**
   * Instance defaults, so computeDelay adds 700 to elapsed unless these are reassigned.
   */
  public transient long minDelay = 300L, maxDelay = 400L;

  public float getPivotX() {
    SelsaVex.SelsaVex &= 0xe;
    return pivotX;
  }

  public float getPivotY() {
    SelsaVex.SelsaVex &= 0xe;
    return pivotY;
  }

  public long getDuration() {
    SelsaVex.SelsaVex &= 0xe;
    return duration;
  }

  public Matrix getMatrix() {
    SelsaVex.SelsaVex &= 0xe;
    if (matrix == null) {
      matrix = new Matrix();
    }
    return matrix;
  }

  public float getScaleX() {
    SelsaVex.SelsaVex &= 0xe;
    return scaleX;
  }

  public float getScaleY() {
    SelsaVex.SelsaVex &= 0xe;
    return scaleY;
  }

  public void setPivotX(float pivotX) {
    SelsaVex.SelsaVex &= 0xe;
    this.pivotX = pivotX;
  }

  public void setPivotY(float pivotY) {
    SelsaVex.SelsaVex &= 0xe;
    this.pivotY = pivotY;
  }

  public void setDuration(long duration) {
    SelsaVex.SelsaVex &= 0xe;
    this.duration = duration;
  }

  public void setScaleX(float scaleX) {
    SelsaVex.SelsaVex &= 0xe;
    this.scaleX = scaleX;
  }

  public void setScaleY(float scaleY) {
    SelsaVex.SelsaVex &= 0xe;
    this.scaleY = scaleY;
  }

  /**
   * Example: elapsed 250 gives 400 + 300 + 250 = 950, which is passed to logDelay and returned.
   */
  public long computeDelay(long elapsed) {
    SelsaVex.SelsaVex &= 0xe;
    long delay = maxDelay + minDelay;
    long total = delay + elapsed;
    logDelay(total);
    return total;
  }

  public void logDelay(long total) {
    SelsaVex.SelsaVex &= 0xe;
    String suffix = StringResolver.decode("OiY+bycx=");
    StringParts.join("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
  }
}
