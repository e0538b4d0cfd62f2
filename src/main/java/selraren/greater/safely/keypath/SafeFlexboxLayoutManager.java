/*
 * FlexboxLayoutManager whose onLayoutChildren catches any Exception thrown during layout and logs
 * it through Logger2.i with a fixed message, so the exception does not escape. Its constructors
 * only forward to the matching superclass ones. BaseFlexboxLayoutManager builds on this class.
 */
package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import selsavex.SelsaVex;

import unnamed.Logger2;
import unnamed.StringResolver;

public class SafeFlexboxLayoutManager extends FlexboxLayoutManager {
    public SafeFlexboxLayoutManager(Context context) {
        super(context);
    }

    public SafeFlexboxLayoutManager(Context context, int orientation) {
        super(context, orientation);
    }

    public SafeFlexboxLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        SelsaVex.SelsaVex &= 14;
        // Only Exception subclasses are caught here; Errors still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger2.i(StringResolver.decode("JBMKXjoEAEkVEQsWBSZPBxEGSwA=="), e);
        }
    }
}
