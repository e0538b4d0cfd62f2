/*
 * Adapts a ViewGroup's ViewGroupOverlay to kr4: a and b add and remove drawables, and c and d add
 * and remove views. The overlay is fetched once in the constructor, so all calls act on that
 * host's overlay.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public final class ViewOverlayWrapper2 implements kr4 {
   public final ViewGroupOverlay overlay;

   public ViewOverlayWrapper2(ViewGroup hostView) {
      this.overlay = hostView.getOverlay();
   }

   @Override
   public void a(Drawable drawable) {
      this.overlay.add(drawable);
   }

   @Override
   public void b(Drawable drawable) {
      this.overlay.remove(drawable);
   }

   @Override
   public void c(View view) {
      this.overlay.add(view);
   }

   @Override
   public void d(View view) {
      this.overlay.remove(view);
   }
}
