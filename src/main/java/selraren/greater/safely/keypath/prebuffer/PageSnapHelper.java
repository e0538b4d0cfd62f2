package selraren.greater.safely.keypath.prebuffer;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a paged list to one page at a time and keeps the index of the page it rests on
 * (mCurrentIndex) for a subclass to report to mListener.
 */
public class PageSnapHelper extends PagerSnapHelper {

    public interface PageChangeListener {
        void onPageChanged(int oldIndex, int newIndex);
    }

    /** RecyclerView.HORIZONTAL or VERTICAL, taken from the layout manager when attached. */
    protected int mOrientation = RecyclerView.HORIZONTAL;
    protected int mCurrentIndex;
    protected PageChangeListener mListener;

    public PageSnapHelper setPageChangeListener(PageChangeListener listener) {
        mListener = listener;
        return this;
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView == null ? null : recyclerView.getLayoutManager();
        if (layoutManager != null) {
            mOrientation = layoutManager.canScrollVertically() ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
        }
        super.attachToRecyclerView(recyclerView);
    }
}
