/*
 * Pager that picks animated or immediate page changes by distance: setCurrentItem passes the
 * smooth flag to the base class only for a neighbouring page, and computeDelay adds both delay
 * fields to the given value and logs the sum.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * Pager view whose page selection tells the base class whether the target page
 * is at most one page away from the current one.
 */
@Deprecated
public class AdjacentSmoothScrollViewPager extends Quotesourcemultiforwardmodelview {

    public transient long shortDelay=300;
    public transient long longDelay=400;

    public AdjacentSmoothScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public void setCurrentItem(int position) {
        SelsaVex.SelsaVex &= 0xe;
        // From page 2, targets 1, 2 or 3 animate, while a target of 5 jumps there directly.
        super.setCurrentItem(position, Math.abs(getCurrentItem() - position) <= 1);
    }

    public long computeDelay(long cpuDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // The defaults give 700 plus cpuDelay.
        long delay = longDelay + shortDelay + cpuDelay;
        logDelay(delay);
        return delay;
    }

    public void logDelay(long delay){
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.appendAndLog("IyAsayQRE0VP=", new StringBuilder(), delay, decoded);
    }

    public AdjacentSmoothScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
