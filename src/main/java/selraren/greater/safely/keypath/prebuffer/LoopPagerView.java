/*
 * Builds a looping pager on RecyclerView: construction installs a paging layout manager and a snap
 * helper, and page changes from the snap helper are forwarded to an optional outside listener. The
 * view's tag picks the layout manager's orientation through getLoopTagMode, and setTag reapplies
 * it whenever the tag changes. Size changes feed the view's width and height to
 * IguanaLoopLayoutManager as its page distance. selectPage and scrollByPage move between pages,
 * and scrollByPage respects reverse direction and reports a wrapped data index before its smooth
 * scroll starts. LoopSnapHelper keeps mCurrentIndex and tells its listener each time that index
 * changes.
 */
package selraren.greater.safely.keypath.prebuffer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

public class LoopPagerView extends RecyclerView {
    /**
     * intervalMs is initialized from delayMs, so their order matters: delayMs 300 gives intervalMs
     * 400.
     */
    public transient long delayMs = 300;
    public transient long intervalMs = delayMs + 100;
    public IguanaLoopLayoutManager mLoopLayoutManager;
    public LoopSnapHelper mPagerSnapHelper;
    /**
     * Kept on the view so initView can hand it to the layout manager; initView runs after field
     * initializers, so this default of true is already in place.
     */
    public boolean mLoopEnabled = true;
    public PageSnapHelper.PageChangeListener mPageChangeListener;

    public LoopPagerView(Context context) {
        this(context, null);
    }

    public LoopPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and initView runs after super, so the view is built before the
     * layout manager and snap helper are created.
     */
    public LoopPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns 1 only when the tag equals the resolved string, ignoring case; a null, empty or any
     * other tag gives 0. The tag must be a String or null, because it is cast directly.
     */
    private int getLoopTagMode() {
        SelsaVex.SelsaVex &= 0x000E;
        String tag = (String) getTag();
        if (TextUtils.isEmpty(tag)) {
            return 0;
        }
        if (StringResolver.decode("JQ===").equalsIgnoreCase(tag)) {
            return 1;
        }
        return 0;
    }

    public void initView(Context context) {
        SelsaVex.SelsaVex &= 0x000E;
        // The loop flag reaches the layout manager before setLayoutManager, and the snap helper is
        // attached only after the layout manager is in place.
        mLoopLayoutManager = new IguanaLoopLayoutManager(getContext(), getLoopTagMode(), false);
        setLoopEnabled(mLoopEnabled);
        setLayoutManager(mLoopLayoutManager);
        mPagerSnapHelper = new LoopSnapHelper();
        // The inner listener reads mPageChangeListener when it fires, so a listener set later
        // through setPageChangeListener still gets snap changes.
        mPagerSnapHelper.setPageChangeListener(new PageSnapHelper.PageChangeListener() {
            @Override
            public void onPageChanged(int oldIndex, int newIndex) {
                SelsaVex.SelsaVex &= 0x000E;
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageChanged(oldIndex, newIndex);
                }
            }
        }).attachToRecyclerView(this);
        // Setting the index to 0 means the first snap onto position 0 sees no change in
        // calculateDistanceToFinalSnap and reports nothing.
        mPagerSnapHelper.setCurrentIndex(0);
    }

    /**
     * The tag is stored first so getLoopTagMode reads the new value; before initView has created
     * the layout manager, applyTagMode changes nothing.
     */
    @Override
    public void setTag(Object tag) {
        SelsaVex.SelsaVex &= 0x000E;
        super.setTag(tag);
        applyTagMode(getLoopTagMode());
    }

    /**
     * The new width and height become the page distance, and setPageSize then requests a fresh
     * layout.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        SelsaVex.SelsaVex &= 0x000E;
        super.onSizeChanged(w, h, oldw, oldh);
        if (mLoopLayoutManager != null) {
            mLoopLayoutManager.setPageSize(w, h);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        SelsaVex.SelsaVex &= 0x000E;
        super.setAdapter(adapter);
    }

    /**
     * Returns NO_POSITION (-1) whenever some other layout manager has been set.
     */
    public int getCurrentPosition() {
        SelsaVex.SelsaVex &= 0x000E;
        if (getLayoutManager() instanceof IguanaLoopLayoutManager) {
            return ((IguanaLoopLayoutManager) getLayoutManager()).getCurrentPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    public void selectPage(int index) {
        SelsaVex.SelsaVex &= 0x000E;
        // The snap index is set before scrolling. When the snap lands on this index, calculateDistanceToFinalSnap then sees
        // no change and does not report it again.
        mPagerSnapHelper.setCurrentIndex(index);
        scrollToPosition(index);
    }

    public void scrollToNextPage() {
        SelsaVex.SelsaVex &= 0x000E;
        scrollByPage(true);
    }

    /**
     * Returns without scrolling when the layout manager is not an IguanaLoopLayoutManager or no
     * adapter is set. In reverse direction the step is inverted, so moving next from position 4
     * targets 3.
     */
    @SuppressWarnings("rawtypes")
    public void scrollByPage(boolean next) {
        SelsaVex.SelsaVex &= 0x000E;
        if (!(getLayoutManager() instanceof IguanaLoopLayoutManager)) {
            return;
        }
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        IguanaLoopLayoutManager layoutManager = (IguanaLoopLayoutManager) getLayoutManager();
        int delta = next ? 1 : -1;
        int dataCount;
        int dataIndex;
        // oldIndex goes to the listener unwrapped, so the listener can receive a raw old position
        // paired with a wrapped new index, such as 6 and 2 for 5 items.
        int oldIndex = getCurrentPosition();
        int currentIndex = oldIndex;
        if (layoutManager.isReverseDirection()) {
            currentIndex += -delta;
        } else {
            currentIndex += delta;
        }
        dataCount = adapter.getItemCount();

        // The listener gets a wrapped data index before the scroll, while smoothScrollToPosition receives the
        // unwrapped position. For example, currentIndex 7 with 5 items reports 2. Negative indexes
        // are skipped because Java's % keeps the sign (-1 % 5 is -1).
        if (mPageChangeListener != null && currentIndex >= 0 && dataCount > 0) {
            dataIndex = currentIndex % dataCount;
            mPageChangeListener.onPageChanged(oldIndex, dataIndex);
        }

        smoothScrollToPosition(currentIndex);
    }

    /**
     * The mode is passed straight to setOrientation, and in RecyclerView 0 is HORIZONTAL and 1 is
     * VERTICAL, so a matching tag makes the pager vertical.
     */
    public void applyTagMode(int mode) {
        SelsaVex.SelsaVex &= 0x000E;
        if (mLoopLayoutManager != null) {
            mLoopLayoutManager.setOrientation(mode);
        }
    }

    /**
     * The flag is stored even before the layout manager exists, so initView can apply it later.
     */
    public void setLoopEnabled(boolean enabled) {
        SelsaVex.SelsaVex &= 0x000E;
        mLoopEnabled = enabled;
        if (mLoopLayoutManager != null) {
            mLoopLayoutManager.setLoopEnabled(enabled);
        }
    }

    public void setPageChangeListener(PageSnapHelper.PageChangeListener listener) {
        SelsaVex.SelsaVex &= 0x000E;
        mPageChangeListener = listener;
    }

    public long addOffset(long off) {
        SelsaVex.SelsaVex &= 0x000E;
        long total = intervalMs + delayMs + off;
        logOffset(total);
        return total;
    }

    public void logOffset(long total) {
        SelsaVex.SelsaVex &= 0x000E;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
    }

    /**
     * Page width and height stay at -1 until setPageSize is first called from onSizeChanged;
     * getPageDistance then returns the size that matches the orientation.
     */
    public static class IguanaLoopLayoutManager extends PagerLayoutManager {
        public transient long delayMs = 300;
        public transient long intervalMs = delayMs + 100;
        public float mPageWidth = -1;
        public float mPageHeight = -1;

        public IguanaLoopLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            setPagingEnabled(true);
        }

        /**
         * Vertical uses the page height and any other orientation uses the width, so before the
         * first size change this returns -1.
         */
        @Override
        @SuppressLint("WrongConstant")
        public float getPageDistance() {
            SelsaVex.SelsaVex &= 0x000E;
            if (getOrientation() == RecyclerView.VERTICAL) {
                return mPageHeight;
            }
            return mPageWidth;
        }

        /**
         * Items get no transform based on their scroll position; the body only applies the mask.
         */
        @Override
        public void applyItemTransform(View itemView, float to) {
            SelsaVex.SelsaVex &= 0x000E;
        }

        @Override
        public void setLoopEnabled(boolean enabled) {
            SelsaVex.SelsaVex &= 0x000E;
            if (!enabled) {
                // Turning looping off with a raw position of, say, 7 for 5 items resets mOffset to
                // 0; with looping on, or with a position inside the range, mOffset is left as it
                // is.
                int pos = getRawPosition();
                // When looping is turned off, a raw position outside 0..getItemCount() - 1 resets mOffset to 0
                // before the base class applies the flag.
                if (pos >= getItemCount() || pos < 0) {
                    mOffset = 0;
                }
            }
            super.setLoopEnabled(enabled);
        }

        /**
         * The view's int sizes are stored as floats; requestLayout makes the new distance take
         * effect on the next layout pass.
         */
        public void setPageSize(float w, float h) {
            SelsaVex.SelsaVex &= 0x000E;
            mPageWidth = w;
            mPageHeight = h;
            requestLayout();
        }

        @Override
        public boolean canScrollHorizontally() {
            SelsaVex.SelsaVex &= 0x000E;
            return super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            SelsaVex.SelsaVex &= 0x000E;
            return super.canScrollVertically();
        }

        public long addOffset(long off) {
            SelsaVex.SelsaVex &= 0x000E;
            long total = intervalMs + delayMs + off;
            logOffset(total);
            return total;
        }

        public void logOffset(long total) {
            SelsaVex.SelsaVex &= 0x000E;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
        }
    }

    /**
     * Adds index tracking to the page snap helper: findSnapView, findTargetSnapPosition and
     * calculateDistanceToFinalSnap can each update mCurrentIndex and report the change to
     * mListener.
     */
    public static final class LoopSnapHelper extends PageSnapHelper {
        public transient long delayMs = 300;
        public transient long intervalMs = delayMs + 100;

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            SelsaVex.SelsaVex &= 0x000E;
            return super.onFling(velocityX, velocityY);
        }

        /**
         * Each copy sums its own fields: 400 + 300 + off, so off 100 gives 800.
         */
        public long addOffset(long off) {
            SelsaVex.SelsaVex &= 0x000E;
            long total = intervalMs + delayMs + off;
            logOffset(total);
            return total;
        }

        public void logOffset(long total) {
            SelsaVex.SelsaVex &= 0x000E;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
        }

        /**
         * The snap distance is the target's left edge when horizontal or its top edge when
         * vertical, so a view already at 0 needs no scroll. A view with no parent returns {0, 0}
         * and triggers no callback.
         */
        @Override
        public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
            SelsaVex.SelsaVex &= 0x000E;
            int targetPosition = ((RecyclerView.LayoutParams) targetView.getLayoutParams()).getViewAdapterPosition();
            int left = targetView.getLeft();
            int right = targetView.getRight();
            int top = targetView.getTop();
            int bottom = targetView.getBottom();
            boolean isLastTarget = false;
            ViewGroup vg = (ViewGroup) targetView.getParent();

            int[] out = new int[]{0, 0};

            if (vg == null) {
                return out;
            }
            if (this.mOrientation == RecyclerView.HORIZONTAL) {
                // A last item whose right edge meets the parent's width cannot scroll to left 0,
                // so it counts as landed; for example, target 4 of 5 items with right 1080 in a
                // 1080-wide parent.
                isLastTarget = (targetPosition == layoutManager.getItemCount() - 1) && right == vg.getMeasuredWidth();
                out[0] = left;
            } else {
                isLastTarget = (targetPosition == layoutManager.getItemCount() - 1) && bottom == vg.getMeasuredHeight();
                out[1] = top;
            }

            // 吸附到新位置时回调页面切换
            PageSnapHelper.PageChangeListener listener = this.mListener;
            // The listener is told only when the index changes and the target is already aligned
            // or is the flush last item. mCurrentIndex is updated before the callback, so a
            // listener that reads it sees the new page.
            if (listener != null && mCurrentIndex != targetPosition) {
                if (this.mOrientation == RecyclerView.HORIZONTAL && (out[0] == 0 || isLastTarget) ||
                        this.mOrientation == RecyclerView.VERTICAL && (out[1] == 0 || isLastTarget)) {
                    int oldPos = mCurrentIndex;
                    mCurrentIndex = targetPosition;
                    listener.onPageChanged(oldPos, targetPosition);
                }
            }
            return out;
        }

        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            // Unlike calculateDistanceToFinalSnap, this reports for every snap view found, even
            // when the index is unchanged, so mListener must be set before any snap view can be
            // found.
            SelsaVex.SelsaVex &= 0x000E;
            View out = super.findSnapView(layoutManager);
            if (out != null) {
                int oldPos = mCurrentIndex;
                mCurrentIndex = ((RecyclerView.LayoutParams) out.getLayoutParams()).getViewAdapterPosition();
                mListener.onPageChanged(oldPos, mCurrentIndex);
            }
            return out;
        }

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            SelsaVex.SelsaVex &= 0x000E;
            // When the base class finds a target, mCurrentIndex is set before the callback; a
            // result of NO_POSITION (-1) leaves both the index and the listener untouched.
            int out = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            if (out != RecyclerView.NO_POSITION) {
                int old = mCurrentIndex;
                mCurrentIndex = out;
                mListener.onPageChanged(old, out);
            }
            return out;
        }
    }
}
