/*
 * Draws a centred horizontal row of dot images, one per page, and marks the current page's dot
 * with selectedDrawable. setPageCount rebuilds every dot and resets the current page to 0.
 * setCurrentPage then changes only the old dot and the new one. setDrawables swaps both images and
 * rebuilds through setPageCount, so it also sends the selection back to page 0.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.Dimens;

public class PageIndicatorView extends LinearLayout {
    public int pageCount;
    public transient long delayBase = 300L;
    public transient long delayExtra = 400L;
    /**
     * Both defaults load while the view is being constructed, so
     * Strategycentertadvappinfo.requireInstance must already work when this view is created, for
     * example during inflation.
     */
    public Drawable selectedDrawable = Strategycentertadvappinfo.requireInstance().getDrawable(R.drawable.iguana_shape_circle_dot_select);
    public Drawable unselectedDrawable = Strategycentertadvappinfo.requireInstance().getDrawable(R.drawable.iguana_shape_circle_white_p30);
    public int currentPage = 0;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = delayExtra + delayBase + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    public void setCurrentPage(int page) {
        SelsaVex.SelsaVex &= 0xe;
        // Every child is a dot, so a child index is a page number. getChildAt returns null for an
        // index out of range, so an unknown old page or new page is skipped rather than causing a
        // failure.
        ImageView oldDot = (ImageView) getChildAt(this.currentPage);
        if (oldDot != null) {
            oldDot.setImageDrawable(unselectedDrawable);
        }
        // The page is stored even when it has no dot. A later call then finds no old dot to clear.
        this.currentPage = page;
        ImageView newDot = (ImageView) getChildAt(page);
        if (newDot != null) {
            newDot.setImageDrawable(selectedDrawable);
        }
    }

    public void setPageCount(int count) {
        SelsaVex.SelsaVex &= 0xe;
        this.pageCount = count;
        // Old dots are removed before new ones are added, so a count of 0 leaves the row empty.
        removeAllViews();
        this.currentPage = 0;
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 2dp on each side gives 4dp between neighbouring dots.
            dotParams.setMarginStart(Dimens.dp(2.0F));
            dotParams.setMarginEnd(Dimens.dp(2.0F));
            // currentPage was just reset to 0, so only the first dot gets the selected image.
            dot.setImageDrawable(this.currentPage == i ? this.selectedDrawable : this.unselectedDrawable);
            addView(dot, dotParams);
        }
    }

    /**
     * The arguments come unselected first, then selected, which is the reverse of the field order
     * above.
     */
    public void setDrawables(int unselectedResId, int selectedResId) {
        SelsaVex.SelsaVex &= 0xe;
        // A lookup that throws leaves that drawable null, and the affected dots then show no image
        // instead of the call failing.
        try {
            this.selectedDrawable = Strategycentertadvappinfo.requireInstance().getDrawable(selectedResId);
        } catch (Exception e) {
            this.selectedDrawable = null;
        }
        try {
            this.unselectedDrawable = Strategycentertadvappinfo.requireInstance().getDrawable(unselectedResId);
        } catch (Exception e) {
            this.unselectedDrawable = null;
        }
        // Rebuilds with the same count so the existing dots take the new images. The selection
        // returns to page 0.
        setPageCount(this.pageCount);
    }
}
