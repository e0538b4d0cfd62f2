/*
 * Static helpers that pick a corner renderer by mode, and that push a corner radius or the current
 * elevation into a view's background. They act only when that background is a ShadowDrawable2; any
 * other drawable is left untouched.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.shape.EdgeTreatment;

public final class BackgroundHelper {
    public static PositionedRenderer create(int m) {
        if (m != 0) {
            // Mode 0 yields rounded corners and mode 1 cut corners; any other value falls back to
            // the rounded default.
            return m != 1 ? getDefault() : new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    public static PositionedRenderer getDefault() {
        return new RoundedCornerTreatment();
    }

    public static EdgeTreatment newEdgeTreatment() {
        return new EdgeTreatment();
    }

    public static void setCornerRadius(View view, float radius) {
        Drawable background = view.getBackground();
        if (background instanceof ShadowDrawable2) {
            ((ShadowDrawable2) background).setCornerRadius(radius);
        }
    }

    public static void refreshBackground(View viewToUpdate) {
        Drawable background = viewToUpdate.getBackground();
        if (background instanceof ShadowDrawable2) {
            refreshBackgroundIfEnabled(viewToUpdate, (ShadowDrawable2) background);
        }
    }

    public static void refreshBackgroundIfEnabled(View viewToUpdate, ShadowDrawable2 drawable) {
        // The refresh happens only when the drawable allows it, and it uses the view's elevation
        // as read by ViewMetrics.
        if (drawable.isRefreshEnabled()) {
            drawable.refresh(ViewMetrics.getElevation(viewToUpdate));
        }
    }
}
