/*
 * Passes drawables to a view's ViewOverlay, which is fetched once at construction: a adds the
 * drawable and b removes it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public final class ViewOverlayWrapper implements es4 {
    public final ViewOverlay overlay;

    public ViewOverlayWrapper(View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void a(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void b(Drawable drawable) {
        overlay.remove(drawable);
    }
}
