package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import selsavex.SelsaVex;

/**
 * Base for list adapters whose subclasses bind by position through bindItem(holder, position)
 * rather than by the item.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter2<T, RecyclerView.ViewHolder> {
    public unnamed.ItemClickListener listener;

    /**
     * Long clicks are reported to the listener as onItemChildClick, carrying the clicked view's id.
     */
    public BaseListAdapter() {
        setOnItemLongClickListener(new ItemClickForwarder<>(this));
    }

    public void addItems(Collection<T> items) {
        SelsaVex.SelsaVex &= 0xe;
        addData(items);
    }

    /** Binds by position; a subclass that binds by item overrides bindItem(holder, item) instead. */
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
    }

    public List<T> getItems() {
        SelsaVex.SelsaVex &= 0xe;
        return getData();
    }

    public unnamed.ItemClickListener getListener() {
        SelsaVex.SelsaVex &= 0xe;
        return this.listener;
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void onEmpty() {
        SelsaVex.SelsaVex &= 0xe;
    }

    public void setListener(unnamed.ItemClickListener itemClickListener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = itemClickListener;
    }

    public void setLoadMoreEnabled(boolean enable) {
        SelsaVex.SelsaVex &= 0xe;
        if (enable) {
            enableLoadMore();
        } else {
            disableLoadMore();
        }
    }

    public void setNewItems(List<T> items) {
        SelsaVex.SelsaVex &= 0xe;
        setNewData(items);
    }

    public void notifyDataChanged() {
        SelsaVex.SelsaVex &= 0xe;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        SelsaVex.SelsaVex &= 0xe;
        remove(position);
    }

    /** Removes the first row equal to item. */
    public void removeItem(T item) {
        removeData(item);
    }

    /** The number of items, headers not counted. */
    public int getDataSize() {
        return getData().size();
    }

    public void appendItems(Collection<T> items) {
        SelsaVex.SelsaVex &= 0xe;
        addData(items);
    }

    // Passes the item position without the header rows.
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, T item) {
        SelsaVex.SelsaVex &= 0xe;
        // For example, layout position 5 with 2 header rows binds position 3.
        bindItem(holder, holder.getLayoutPosition() - getHeaderCount());
    }

    static final class ItemClickForwarder<T> implements OnItemLongClickListener {
        final BaseListAdapter<T> adapter;

        ItemClickForwarder(BaseListAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onItemLongClick(BaseAdapter2 baseAdapter2, View view, int position) {
            SelsaVex.SelsaVex &= 0xe;
            unnamed.ItemClickListener listener = this.adapter.getListener();
            if (listener != null) {
                listener.onItemChildClick(view.getId(), position);
            }
        }
    }

    /** Clicks on an item, or on a view inside it, with this adapter and the clicked view. */
    public interface ItemClickListener {
        default void onItemClick(BaseListAdapter adapter, View view, int position) {
        }

        default void onItemChildClick(BaseListAdapter adapter, View view, int position) {
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setOnItemClickListener((BaseAdapter2.OnItemClickListener) (adapter, view, position) ->
                listener.onItemClick(this, view, position));
    }

    /** Item clicks as one function of this adapter, the clicked view and the item's position. */
    public void setItemClickListener(kotlin.jvm.functions.Function3<? super BaseListAdapter<?>, ? super View, ? super Integer, kotlin.Unit> listener) {
        setOnItemClickListener((BaseAdapter2.OnItemClickListener) (adapter, view, position) ->
                listener.invoke(this, view, position));
    }

    public void setOnItemChildClickListener(ItemClickListener listener) {
        setOnItemChildClickListener((BaseAdapter2.OnItemChildClickListener) (adapter, view, position) ->
                listener.onItemChildClick(this, view, position));
    }

    // Header rows stand above the items and footer rows below them; the empty view takes the
    // items' place while there are none. A subclass with its own view types first asks
    // fixedViewType, and its onCreateViewHolder hands those types to createFixedHolder.
    public static final int HEADER_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000444;
    public static final int EMPTY_VIEW = 0x10000666;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private View emptyView;
    private boolean emptyEnabled = true;

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    /** Drops the empty row: an empty list then shows nothing. */
    public void resetEmptyView() {
        setEmptyView(null);
    }

    public void removeAllHeaderViews() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    /** Load more starts over: reaching the end asks the listener again. */
    public void resetLoadMore() {
        loadMoreComplete();
    }

    public void setOnLoadMoreListener(InviteUsersListener listener) {
        setLoadMoreListener(listener);
    }

    /** Whether the empty view takes the items' place while there are none (it does unless turned off). */
    public void setEmptyEnabled(boolean enabled) {
        emptyEnabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getHeaderCount() {
        return headerViews.size();
    }

    private int bodyCount() {
        return getData().isEmpty() && emptyView != null && emptyEnabled ? 1 : super.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + bodyCount() + footerViews.size();
    }

    /** The view type of the header, footer or empty row at position; 0 for an item's row. */
    public int fixedViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER_VIEW + position;
        }
        int body = position - getHeaderCount();
        if (body >= bodyCount()) {
            return FOOTER_VIEW + body - bodyCount();
        }
        return getData().isEmpty() && emptyView != null && emptyEnabled ? EMPTY_VIEW : 0;
    }

    public static boolean isFixedViewType(int viewType) {
        return viewType >= HEADER_VIEW && viewType <= EMPTY_VIEW;
    }

    @Override
    public int getItemViewType(int position) {
        int fixed = fixedViewType(position);
        return fixed != 0 ? fixed : super.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (fixedViewType(position) == 0) {
            super.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    /** The holder of a header, footer or empty row, by its view type. */
    public RecyclerView.ViewHolder createFixedHolder(int viewType) {
        View view = viewType == EMPTY_VIEW ? emptyView
                : viewType >= FOOTER_VIEW ? footerViews.get(viewType - FOOTER_VIEW) : headerViews.get(viewType - HEADER_VIEW);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** The view shown while the list is empty, null when none is set. */
    public View getEmptyView() {
        return emptyView;
    }

    /** Drops every row, as before a first page is loaded again. */
    public void clearItems() {
        clearData();
    }

    /** Rebinds the item at position, counted from the first item below the header rows. */
    public void notifyItemChangedAt(int position) {
        notifyItemChanged(position + getHeaderCount());
    }
}
