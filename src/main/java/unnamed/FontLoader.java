/*
 * Font request callback that delivers either the retrieved typeface or, on failure, the fallback
 * given to the constructor, unless cancel was called first.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FontLoader extends FontCallback {
  public interface FontApplyCallback {
    void onFontApplied(@NonNull Typeface typeface);
  }

  public boolean cancelled;
  /**
   * The fallback, used only by onFailed; in onRetrieved the parameter of the same name shadows it.
   */
  public final Typeface typeface;
  public final FontApplyCallback callback;

  public FontLoader(@NonNull FontApplyCallback callback, @Nullable Typeface fallbackFont) {
    typeface = fallbackFont;
    this.callback = callback;
  }

  private void applyTypeface(Typeface typeface) {
    // After cancel, both success and failure are dropped and the callback is never invoked.
    if (cancelled) {
      return;
    }
    callback.onFontApplied(typeface);
  }

  @Override
  public void onFailed(int reason) {
    applyTypeface(typeface);
  }

  @Override
  public void onRetrieved(@NonNull Typeface typeface, boolean fontResolvedSynchronously) {
    applyTypeface(typeface);
  }

  public void cancel() {
    cancelled = true;
  }
}
