/*
 * Holds a BasePendingResult. When the garbage collector finalizes the holder, it passes that
 * result through the static calls l and then n.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {

  public final BasePendingResult result;

  public PendingResultReleaser(BasePendingResult result,
      ResultMapper statusExceptionMapper) {
    this.result = result;
  }

  @Override
  public final void finalize() throws Throwable {
      // Runs only when the garbage collector finalizes this holder, which may happen late or not
      // at all. The superclass finalizer runs only if this call does not throw.
      BasePendingResult.n(BasePendingResult.l(result));
    super.finalize();
  }

}
