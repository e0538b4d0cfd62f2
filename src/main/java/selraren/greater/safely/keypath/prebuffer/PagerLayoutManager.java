package selraren.greater.safely.keypath.prebuffer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout manager that shows its items as pages side by side (or one above the other), one page
 * distance apart, and scrolls them by a running offset. With looping on, the pages repeat without
 * end in both directions; a raw position n shows item n modulo the item count.
 */
public abstract class PagerLayoutManager extends RecyclerView.LayoutManager {
    /** How far the pages have been scrolled, in px; raw position n rests at n times the page distance. */
    protected float mOffset;
    private int mOrientation;
    private final boolean mReverse;
    private boolean mLoopEnabled;
    /** Kept for the callers; the paging itself is done by the snap helper attached to the list. */
    private boolean mPagingEnabled;

    public PagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverse = reverseLayout;
    }

    /** The distance from one page to the next, in px; 0 or less uses the list's own size. */
    public abstract float getPageDistance();

    /** Lets a subclass move, scale or fade a page that stands offset px from the resting place. */
    public abstract void applyItemTransform(View itemView, float offset);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        if (orientation == mOrientation) {
            return;
        }
        mOrientation = orientation;
        mOffset = 0;
        removeAllViews();
        requestLayout();
    }

    public boolean isReverseDirection() {
        return mReverse;
    }

    public void setLoopEnabled(boolean enabled) {
        mLoopEnabled = enabled;
        requestLayout();
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == RecyclerView.VERTICAL;
    }

    private float distance() {
        float distance = getPageDistance();
        if (distance <= 0) {
            distance = mOrientation == RecyclerView.VERTICAL ? getHeight() : getWidth();
        }
        return distance <= 0 ? 1 : distance;
    }

    /** The raw position of the page nearest its resting place (outside 0..count-1 while looping). */
    public int getRawPosition() {
        return Math.round(mOffset / distance());
    }

    /** The item shown by the page nearest its resting place, or NO_POSITION with no items. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        return ((getRawPosition() % count) + count) % count;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state.getItemCount());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == RecyclerView.HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == RecyclerView.VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0 || delta == 0) {
            return 0;
        }
        float move = mReverse ? -delta : delta;
        float target = clamp(mOffset + move, count);
        int consumed = Math.round(target - mOffset);
        mOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler, count);
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
        return mReverse ? -consumed : consumed;
    }

    private float clamp(float offset, int count) {
        if (mLoopEnabled) {
            return offset;
        }
        return Math.max(0, Math.min(offset, (count - 1) * distance()));
    }

    /** Lays out every page that reaches into the list's area at the current offset. */
    private void fill(RecyclerView.Recycler recycler, int count) {
        float distance = distance();
        mOffset = clamp(mOffset, count);
        int extent = mOrientation == RecyclerView.VERTICAL ? getHeight() : getWidth();
        int first = (int) Math.floor((mOffset - extent) / distance);
        int last = (int) Math.ceil((mOffset + extent) / distance);
        for (int raw = first; raw <= last; raw++) {
            if (!mLoopEnabled && (raw < 0 || raw >= count)) {
                continue;
            }
            View view = recycler.getViewForPosition(((raw % count) + count) % count);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            float offset = raw * distance - mOffset;
            int shift = Math.round(mReverse ? -offset : offset);
            int left = getPaddingLeft() + (mOrientation == RecyclerView.HORIZONTAL ? shift : 0);
            int top = getPaddingTop() + (mOrientation == RecyclerView.VERTICAL ? shift : 0);
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            applyItemTransform(view, offset);
        }
    }

    /** Jumps to raw position (looping) or item position. */
    @Override
    public void scrollToPosition(int position) {
        mOffset = position * distance();
        requestLayout();
    }

    /** Scrolls smoothly until raw position rests in place. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        float target = clamp(position * distance(), state.getItemCount());
        int delta = Math.round(target - mOffset);
        if (mReverse) {
            delta = -delta;
        }
        if (mOrientation == RecyclerView.VERTICAL) {
            recyclerView.smoothScrollBy(0, delta);
        } else {
            recyclerView.smoothScrollBy(delta, 0);
        }
    }
}
