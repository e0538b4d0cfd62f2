/*
 * Deprecated factory: both create overloads lead to the constructor, which builds an OverScroller
 * with the given interpolator or with none.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

@Deprecated
public final class OverScrollerCompat {
  @Deprecated
  public static OverScrollerCompat create(Context context) {
    return create(context, null);
  }

  @Deprecated
  public static OverScrollerCompat create(Context context, Interpolator interpolator) {
    return new OverScrollerCompat(context, interpolator);
  }

  public OverScrollerCompat(Context context, Interpolator interpolator) {
    // A null interpolator selects the OverScroller constructor that takes only a Context.
    if (interpolator != null) {
      new OverScroller(context, interpolator);
    } else {
      new OverScroller(context);
    }
  }
}
