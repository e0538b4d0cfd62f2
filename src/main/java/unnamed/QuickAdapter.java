package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

/**
 * A BaseAdapter2 that can show header views above its items (in one header row), an empty view
 * while it has no items, and asks for the next page when its last item is bound (load more).
 * Subclasses make their item holders in onCreateDefViewHolder.
 */
public abstract class QuickAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseAdapter2<T, VH> {

    public static final int HEADER_VIEW = 0x10000111;
    public static final int EMPTY_VIEW = 0x10000555;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** The context of the list this adapter shows in, set when it makes its first holder. */
    public Context context;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean headerWithEmptyEnable;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean loadEnd;
    private boolean loadMoreOn = true;

    public abstract VH onCreateDefViewHolder(ViewGroup parent, int viewType);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            ViewGroup layout = viewType == HEADER_VIEW ? headerLayout : emptyLayout;
            if (layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            return (VH) new RecyclerView.ViewHolder(layout) {
            };
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    /** 1 while any header view is set, else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && getData().isEmpty();
    }

    /** Puts the view at index among the headers, in place of the one there. */
    public void setHeaderView(View view, int index) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (index >= 0 && index < headerLayout.getChildCount()) {
            headerLayout.removeViewAt(index);
            headerLayout.addView(view, index);
        } else {
            headerLayout.addView(view);
        }
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() > 0) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View view) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        emptyLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    /** Whether the headers still show while the empty view does. */
    public void setHeaderWithEmptyEnable(boolean enable) {
        headerWithEmptyEnable = enable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return (headerWithEmptyEnable ? getHeaderLayoutCount() : 0) + 1;
        }
        return getHeaderLayoutCount() + super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (showsEmptyView()) {
            return headerWithEmptyEnable && headers > 0 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        if (position < headers) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position - headers);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // This adapter's own type of the row: inside a ConcatAdapter the holder's type is the
        // concat adapter's, not this one's.
        int type = getItemViewType(position);
        if (type == HEADER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        int at = position - getHeaderLayoutCount();
        super.onBindViewHolder(holder, at);
        // Binding the last item asks for the next page, once, until the page is answered.
        if (loadMoreOn && loadMoreListener != null && !loading && !loadEnd && at == getData().size() - 1) {
            loading = true;
            holder.itemView.post(loadMoreListener::onLoadMore);
        }
    }

    /** A new list starts load more over. */
    @Override
    public void setList(Collection<? extends T> items) {
        loading = false;
        loadEnd = false;
        super.setList(items);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Off, binding the last item asks for no next page. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreOn = enabled;
    }

    /** The page asked for came; the next one may be asked for. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        loading = false;
        loadEnd = true;
    }

    /** The page asked for failed; binding the last item asks again. */
    public void loadMoreFail() {
        loading = false;
    }

    public void finishLoadMore(boolean noMore) {
        if (noMore) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }
}
