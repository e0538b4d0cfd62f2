/*
 * Base for carousel strategies that build layout info for each child, plus a size-to-fraction
 * helper.
 */
package unnamed;

import android.view.View;

public abstract class CarouselStrategy {

  public abstract com.google.android.material.carousel.a createLayoutInfo(
      CarouselItemInfo carouselItemInfo, View child);

  public static float calculateFocusFraction(float size, float fullSize, float margin) {
    // size 50, fullSize 100, margin 10 gives 1 - 40/90, about 0.56; size equal to fullSize gives
    // 0.
    return 1F - ((size - margin) / (fullSize - margin));
  }
}
