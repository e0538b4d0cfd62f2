/*
 * Tab indicator that moves in one step and fades instead of sliding. Below an offset of 0.5 it
 * sits on the start tab, with alpha interpolated from 1 toward 0. From 0.5 on it sits on the end
 * tab, with alpha interpolated from 0 toward 1.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorFader extends com.google.android.material.tabs.a {
    @Override // com.google.android.material.tabs.a
    public final void d(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable) {
        float alpha;
        // The tab whose bounds the indicator takes switches at the halfway point, the same
        // threshold that chooses the fade direction below.
        RectF bounds = com.google.android.material.tabs.a.a(tabLayout, offset < 0.5f ? startView : endView);
        if (offset < 0.5f) {
            alpha = InterpolatorUtils.clampedLerp(1.0f, 0.0f, 0.0f, 0.5f, offset);
        } else {
            alpha = InterpolatorUtils.clampedLerp(0.0f, 1.0f, 0.5f, 1.0f, offset);
        }
        // Only left and right come from the chosen tab; top and bottom keep the drawable's
        // existing bounds.
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
        // Alpha is scaled to the 0–255 range that Drawable.setAlpha takes; 0.5 gives 127.5, which
        // is truncated to 127.
        drawable.setAlpha((int) (alpha * 255.0f));
    }
}
