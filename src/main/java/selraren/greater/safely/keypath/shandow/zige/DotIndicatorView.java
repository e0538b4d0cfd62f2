/*
 * Shows a horizontal, centred row of dot images in which one dot uses the selected drawable and
 * the rest use the unselected one. setCount rebuilds the row and moves the highlight back to the
 * first dot. setCurrentIndex then moves the highlight by restyling only the old child and the new
 * child. It casts children to ImageView, so it relies on the row holding only the dots that
 * setCount adds.
 */
package selraren.greater.safely.keypath.shandow.zige;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.Dimens;
import unnamed.Logger4;
import unnamed.StringResolver;

/**
 * @description 显示指示点
 */
public class DotIndicatorView extends LinearLayout {

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    public final int selectedResId = R.drawable.iguana_shape_circle_white;
    public final int unselectedResId = R.drawable.iguana_shape_circle_white_p60;
    /**
     * Index of the highlighted child. It is not range-checked: an index past the last dot makes
     * getChildAt return null, so no dot is highlighted until a valid index is set.
     */
    public int currentIndex = 0;

    public DotIndicatorView(Context context) {
        this(context, null);
    }

    public DotIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Logs and returns extraDelay + baseDelay + offset; with the defaults an offset of 100 gives
     * 400 + 300 + 100 = 800.
     */
    public long computeDelay(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraDelay + baseDelay + offset;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    public void setCurrentIndex(int currentIndex) {
        SelsaVex.SelsaVex &= 0xe;
        // The old dot is cleared before the new one is set, so passing the current index again
        // clears and then re-highlights the same view instead of leaving it cleared.
        ImageView oldView = (ImageView) getChildAt(this.currentIndex);
        if (null != oldView) {
            oldView.setImageResource(unselectedResId);
        }
        this.currentIndex = currentIndex;
        ImageView newView = (ImageView) getChildAt(this.currentIndex);
        if (null != newView) {
            newView.setImageResource(selectedResId);
        }
    }

    public void setCount(int count) {
        SelsaVex.SelsaVex &= 0xe;
        removeAllViews();
        // Resetting before the loop means only child 0 gets the selected drawable; a count of zero
        // or less leaves the row empty while currentIndex still reads 0.
        currentIndex = 0;
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Dimens.indicatorSize, Dimens.indicatorSize);
            layoutParams.setMarginStart(Dimens.indicatorMargin);
            layoutParams.setMarginEnd(Dimens.indicatorMargin);
            imageView.setImageResource(currentIndex == i ? selectedResId : unselectedResId);
            addView(imageView, layoutParams);
        }
    }

}
