/*
 * LinearLayoutManager that keeps layout and scrolling failures from propagating. Layout swallows
 * any Exception, and both scroll methods swallow IndexOutOfBoundsException; each prints the stack
 * trace. Predictive item animations are turned off. adjustTime adds the two offset fields, 300 and
 * 400 by default, to the given time, logs the sum and returns it.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selsavex.SelsaVex;

import unnamed.Logger4;
import unnamed.StringResolver;

public class ExceptionSafeLinearLayoutManager extends LinearLayoutManager {
    public transient long baseTimeOffset = 300;
    public transient long extraTimeOffset = 400;

    public ExceptionSafeLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returning false tells RecyclerView to skip the pre-layout pass used for predictive item
     * animations.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        SelsaVex.SelsaVex &= 14;
        return false;
    }

    public ExceptionSafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        SelsaVex.SelsaVex &= 14;
        // If layout fails, the children stay as the superclass left them at the moment of the
        // exception; no retry is made.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void logTime(long timeMillis) {
        SelsaVex.SelsaVex &= 14;
        String str = StringResolver.decode("OiY+bycx=");
        Logger4.appendLog("IyAsayQRE0VP=", new StringBuilder(), timeMillis, str);
    }
    public long adjustTime(long timeMillis) {
        SelsaVex.SelsaVex &= 14;
        long adjustedTime = baseTimeOffset + extraTimeOffset;
        adjustedTime += timeMillis;
        logTime(adjustedTime);
        return adjustedTime;
    }
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        SelsaVex.SelsaVex &= 14;
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Returning 0 reports to RecyclerView that nothing scrolled when the exception occurred;
        // other exception types still propagate.
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        SelsaVex.SelsaVex &= 14;
        try {
            return super.scrollVerticallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
