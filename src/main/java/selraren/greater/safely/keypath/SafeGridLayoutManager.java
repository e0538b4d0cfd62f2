/*
 * GridLayoutManager that catches any Exception from onLayoutChildren and logs it through Logger2.i
 * with a fixed message, so a failure does not propagate out of RecyclerView's layout pass. Its
 * constructors only forward to the superclass.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selsavex.SelsaVex;

import unnamed.Logger2;
import unnamed.StringResolver;

public class SafeGridLayoutManager extends GridLayoutManager {
    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * This constructor takes orientation before spanCount, which is the reverse of the superclass
     * constructor, and swaps them when forwarding.
     */
    public SafeGridLayoutManager(Context context, int orientation, int spanCount, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public SafeGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        SelsaVex.SelsaVex &= 14;
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger2.i(StringResolver.decode("OgYeTwcRNlwTBDocDx9LBwQmXBsQNRIYBFsdPQBAExMcAQ==="), e);
        }
    }
}
