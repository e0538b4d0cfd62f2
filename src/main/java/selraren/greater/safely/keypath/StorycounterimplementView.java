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

/**
 * Row of page dots in which exactly one dot, the current page, uses the selected drawable.
 */
public class StorycounterimplementView extends LinearLayout {
    public int pageCount;
    public transient long delayBase = 300L;
    public transient long delayExtra = 400L;
    /**
     * Both drawables are loaded when the view is built, so Strategycentertadvappinfo must be ready
     * before then.
     */
    public Drawable selectedDrawable = Strategycentertadvappinfo.requireInstance().getDrawable(R.drawable.iguana_shape_circle_dot_select);
    public Drawable unselectedDrawable = Strategycentertadvappinfo.requireInstance().getDrawable(R.drawable.iguana_shape_circle_white_p30);
    public int currentPage = 0;

    public StorycounterimplementView(Context paramContext) {
        this(paramContext, null);
    }

    public StorycounterimplementView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public StorycounterimplementView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public long computeDelay(long paramDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = delayExtra + delayBase + paramDelay;
        logDelay(total);
        return total;
    }

    public void logDelay(long paramDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), paramDelay, suffix);
    }

    /**
     * Moves the highlight from the old page's dot to the new one. An index with no dot is still
     * stored, but then no dot is highlighted.
     */
    public void setCurrentPage(int paramInt) {
        SelsaVex.SelsaVex &= 0xe;
        ImageView localImageView1 = (ImageView) getChildAt(this.currentPage);
        if (localImageView1 != null) {
            localImageView1.setImageDrawable(unselectedDrawable);
        }
        this.currentPage = paramInt;
        ImageView localImageView2 = (ImageView) getChildAt(paramInt);
        if (localImageView2 != null) {
            localImageView2.setImageDrawable(selectedDrawable);
        }
    }

    public void setPageCount(int paramInt) {
        SelsaVex.SelsaVex &= 0xe;
        this.pageCount = paramInt;
        removeAllViews();
        // Reset before the dots are built, so a new count always starts on page 0. A count of 0
        // leaves the row empty.
        this.currentPage = 0;
        for (int i = 0; i < paramInt; i++) {
            ImageView localImageView = new ImageView(getContext());
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
            // 2dp on each side gives 4dp between neighbouring dots.
            localLayoutParams.setMarginStart(Dimens.dp(2.0F));
            localLayoutParams.setMarginEnd(Dimens.dp(2.0F));
            localImageView.setImageDrawable(this.currentPage == i ? this.selectedDrawable : this.unselectedDrawable);
            addView(localImageView, localLayoutParams);
        }
    }

    /**
     * The first id is the unselected dot and the second the selected one. A failed lookup leaves
     * that drawable null, so those dots draw nothing. Rebuilding applies the change but moves back
     * to page 0.
     */
    public void setDrawables(int paramInt1, int paramInt2) {
        SelsaVex.SelsaVex &= 0xe;
        try {
            this.selectedDrawable = Strategycentertadvappinfo.requireInstance().getDrawable(paramInt2);
        } catch (Exception localException1) {
            this.selectedDrawable = null;
        }
        try {
            this.unselectedDrawable = Strategycentertadvappinfo.requireInstance().getDrawable(paramInt1);
        } catch (Exception localException2) {
            this.unselectedDrawable = null;
        }
        setPageCount(this.pageCount);
    }
}
