/*
 * A CoordinatorLayout behavior for content scrolling under an AppBarLayout. After the standard
 * positioning, it sets the child's bottom padding to the app bar's total scroll range plus its
 * current top, so the padding follows the bar as it collapses. The first dependency seen is cached
 * and reused on every later callback.
 */
package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

public class AppBarBottomPaddingBehavior extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Cached on the first onDependentViewChanged call and never replaced afterwards.
     */
    public AppBarLayout appBarLayout;

    public AppBarBottomPaddingBehavior() {
        super();
    }

    public AppBarBottomPaddingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        if (null == this.appBarLayout) {
            // ScrollingViewBehavior depends only on AppBarLayout views, so this cast matches what
            // the coordinator passes in.
            this.appBarLayout = (AppBarLayout) dependency;
        }
        // The superclass offsets the child first, and its result is combined with the padding
        // change below.
        boolean result = super.onDependentViewChanged(parent, child, dependency);

        int bottom = getAppBarBottom(appBarLayout);
        // Padding is set and layout requested only when the value differs, so a settled app bar
        // causes no extra layout passes.
        boolean changed = (bottom != child.getPaddingBottom());
        if (changed) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottom);
            child.requestLayout();
        }
        return result || changed;
    }

    private int getAppBarBottom(AppBarLayout appBarLayout) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        // Example: scroll range 200 with top -50 (half collapsed) gives 150, while fully collapsed
        // (top -200) gives 0.
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

    public transient long fastDuration = 300;

    public transient long slowDuration = 400;


    /**
     * Returns custom plus both duration fields (800 for custom 100 with the defaults) and logs the
     * sum.
     */
    public long adjustDuration(long custom) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        long duration = custom + fastDuration + slowDuration;
        logDuration(duration);
        return duration;
    }


    public void logDuration(long duration) {
        SelsaVex.SelsaVex &= 0x000000000000000E;
        String hint = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), duration, hint);
    }
}
