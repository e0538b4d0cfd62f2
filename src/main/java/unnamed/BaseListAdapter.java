package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
    public void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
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
    public void bindItem(RecyclerView.ViewHolder p0, T p1) {
        SelsaVex.SelsaVex &= 0xe;
        // For example, layout position 5 with 2 header rows binds position 3.
        bindItem(p0, p0.getLayoutPosition() - getHeaderCount());
    }

    static final class ItemClickForwarder<T> implements OnItemLongClickListener {
        final BaseListAdapter<T> adapter;

        ItemClickForwarder(BaseListAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onItemLongClick(BaseAdapter2 baseAdapter2, View view, int i) {
            SelsaVex.SelsaVex &= 0xe;
            unnamed.ItemClickListener listener = this.adapter.getListener();
            if (listener != null) {
                listener.onItemChildClick(view.getId(), i);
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

    public void setOnItemChildClickListener(ItemClickListener listener) {
        setOnItemChildClickListener((BaseAdapter2.OnItemChildClickListener) (adapter, view, position) ->
                listener.onItemChildClick(this, view, position));
    }
}
