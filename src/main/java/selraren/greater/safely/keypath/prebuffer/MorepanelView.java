package selraren.greater.safely.keypath.prebuffer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.keypath.PageIndicatorView;

/**
 * Banner: a looping pager (LoopPagerView) over the adapter's items with a row of page dots. While
 * looping it moves on one page every few seconds, from the last page on to the first. Its height
 * can follow its width by a ratio.
 */
public class MorepanelView extends FrameLayout {
    public static final long LOOP_INTERVAL_MS = 3000L;

    /** Told the page now shown. */
    public interface OnPageListener {
        void onPageSelected(int position);
    }

    public final LoopPagerView pager;
    public final PageIndicatorView indicator;
    public float heightRatio;
    public boolean autoPlay = true;
    public boolean looping;
    public int currentPage;
    public OnPageListener pageListener;

    public final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (getItemCount() > 1) {
                pager.scrollToNextPage();
            }
            if (looping) {
                postDelayed(this, LOOP_INTERVAL_MS);
            }
        }
    };

    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshIndicator();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshIndicator();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshIndicator();
        }
    };

    public MorepanelView(Context context) {
        this(context, null);
    }

    public MorepanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new LoopPagerView(context);
        pager.setPageChangeListener((oldIndex, newIndex) -> onPageShown(newIndex));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new PageIndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        addView(indicator, indicatorParams);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        RecyclerView.Adapter<?> old = pager.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        pager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        refreshIndicator();
    }

    public int getItemCount() {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Height as a share of the width; 0 or less measures normally. */
    public void setHeightRatio(float ratio) {
        heightRatio = ratio;
        requestLayout();
    }

    public void setAspectRatio(float ratio) {
        setHeightRatio(ratio);
    }

    public void setRatio(float ratio) {
        setHeightRatio(ratio);
    }

    public void setIndicatorLayoutParams(LayoutParams params) {
        indicator.setLayoutParams(params);
    }

    /** Space before the first and after the last page, in px. */
    public void setOffset(int start, int end) {
        pager.setClipToPadding(false);
        pager.setPaddingRelative(start, 0, end, 0);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) {
            stopLoop();
        }
    }

    public void setOnPageListener(OnPageListener listener) {
        pageListener = listener;
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay && getItemCount() > 1) {
            looping = true;
            postDelayed(loopTask, LOOP_INTERVAL_MS);
        }
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loopTask);
    }

    public void show() {
        setVisibility(VISIBLE);
        startLoop();
    }

    public void hide() {
        stopLoop();
        setVisibility(GONE);
    }

    /** Rebinds the pages and starts again from the first. */
    public void refresh() {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showPage(0, false);
        if (looping) {
            startLoop();
        }
    }

    public void showPage(int position, boolean smooth) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (smooth) {
            pager.smoothScrollToPosition(position);
        } else {
            pager.selectPage(position);
        }
        onPageShown(position);
    }

    public void onPageShown(int position) {
        currentPage = position;
        indicator.setCurrentPage(position);
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
    }

    public void refreshIndicator() {
        int count = getItemCount();
        indicator.setPageCount(count);
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        if (currentPage >= count) {
            currentPage = 0;
        }
        indicator.setCurrentPage(currentPage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * heightRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
