package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. A subclass makes its holders in onCreateViewHolder or
 * createItemHolder and binds them in bindItemHolder or bindItem. context is the list's, set once
 * the adapter is attached. An empty view, when given, shows exactly while the list is empty.
 */
public abstract class RecyclerAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    private final List<T> items = new ArrayList<>();
    private View emptyView;
    private boolean loadMoreEnabled = true;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    /** The view type of plain item rows; subclasses number their own types from it. */
    public int baseViewType() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return baseViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        return createItemHolder(parent, viewType);
    }

    /** Makes the holder of a row, for subclasses that do not override onCreateViewHolder. */
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("no holder for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemHolder(holder, position);
        if (itemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int at = holder.getBindingAdapterPosition();
                if (itemLongClickListener == null || at < 0) {
                    return false;
                }
                itemLongClickListener.onItemLongClick(null, v, at);
                return true;
            });
        }
        // Binding the last item asks the invite listener for the next page, once until refresh.
        if (loadMoreEnabled && inviteListener != null && !loadingMore && position == getItemCount() - 1) {
            loadingMore = true;
            holder.itemView.post(inviteListener::onLoadMore);
        }
    }

    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(Collection<? extends T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
        updateEmptyView();
    }

    public void addItems(Collection<? extends T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
        updateEmptyView();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /** Clicks on an item's views: the adapter, the view clicked and the item's position. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerAdapterBase adapter, View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** The item click listener, null while none is set. */
    public OnItemClickListener getListener() {
        return itemClickListener;
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private InviteUsersListener inviteListener;
    private boolean loadingMore;

    /** Pages through the listener: binding the last item asks it for more. */
    public void setInviteListener(InviteUsersListener listener) {
        inviteListener = listener;
    }

    /** Shows the items again after a page arrived; the end of the list may then ask for more. */
    public void refresh() {
        loadingMore = false;
        notifyDataSetChanged();
    }

    private BaseAdapter2.OnItemLongClickListener itemLongClickListener;

    /** Long clicks on an item's row; the listener reads the item from this adapter by position. */
    public void setOnItemLongClickListener(BaseAdapter2.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        notifyDataSetChanged();
    }

    /** The same as setInviteListener: binding the last item asks the listener for more. */
    public void setLoadMoreListener(InviteUsersListener listener) {
        setInviteListener(listener);
    }

    /** Shows the first page: replaces the items and lets the end of the list ask for more again. */
    public void setNewData(List<T> newItems) {
        loadingMore = false;
        setItems(newItems);
    }

    /** Appends a further page. */
    public void addData(Collection<? extends T> newItems) {
        loadingMore = false;
        addItems(newItems);
    }

    /** Appends items; the same as addItems. */
    public void appendItems(Collection<? extends T> newItems) {
        addItems(newItems);
    }

    /** The number of items held. */
    public int getDataCount() {
        return items.size();
    }

    /** The item at position as the type the caller reads it, or null outside the list. */
    @SuppressWarnings("unchecked")
    public <R> R getItemOrNull(int position) {
        return (R) getItem(position);
    }
}
