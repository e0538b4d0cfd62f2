package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses make the holder in onCreateViewHolder and
 * fill it in bindItem; this class keeps the list and reports clicks and long clicks on an item's
 * view to the listeners set here.
 */
public abstract class BaseAdapter2<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(BaseAdapter2 adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(BaseAdapter2 adapter, View view, int position);
    }

    /** The long-click form that says whether it used the click. */
    public interface OnItemLongClickListener2 {
        boolean onItemLongClick(BaseAdapter2 adapter, View view, int position);
    }

    /** Clicks on views inside an item, which the subclass wires to this listener itself. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseAdapter2 adapter, View view, int position);
    }

    private List<T> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemLongClickListener2 itemLongClickListener2;
    private OnItemChildClickListener itemChildClickListener;
    // Below zero the item count is the list's size.
    private int fixedItemCount = -1;
    private boolean loadMoreEnabled;

    /** item is null where a fixed item count goes past the list. */
    public abstract void bindItem(VH holder, T item);

    // Subclasses make their holders in RecyclerView's own onCreateViewHolder.
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition() - getHeaderCount();
            if (itemClickListener != null && at >= 0) {
                itemClickListener.onItemClick(this, v, at);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition() - getHeaderCount();
            if (at < 0) {
                return false;
            }
            if (itemLongClickListener2 != null) {
                return itemLongClickListener2.onItemLongClick(this, v, at);
            }
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(this, v, at);
                return true;
            }
            return false;
        });
        bindItem(holder, getItemOrNull(position));
        // Binding the last item asks the listener for the next page, once until it reports back.
        if (loadMoreEnabled && loadMoreListener != null && !loadingMore && position == data.size() - 1 && loadMoreListener.canLoadMore()) {
            loadingMore = true;
            holder.itemView.post(loadMoreListener::onLoadMore);
        }
    }

    @Override
    public int getItemCount() {
        return fixedItemCount >= 0 ? fixedItemCount : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getDefItemViewType(position);
    }

    /** The view type of every item unless a subclass overrides getItemViewType. */
    public int getDefItemViewType() {
        return 0;
    }

    /** Per-position form of getDefItemViewType, for subclasses whose type depends on the item. */
    public int getDefItemViewType(int position) {
        return getDefItemViewType();
    }

    public void setFixedItemCount(int count) {
        fixedItemCount = count;
        notifyDataSetChanged();
    }

    /** The header rows above the items: none unless a subclass holds some. Click positions leave them out. */
    public int getHeaderCount() {
        return 0;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    public T getDataItem(int position) {
        return getItemOrNull(position);
    }

    /** Shows the list again as it now stands. */
    public void refresh() {
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T getItemOrNull(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the list; a null collection leaves it empty; the list's own (changed) rows show again. */
    public void setItems(Collection<? extends T> items) {
        if (items != data) {
            data.clear();
            if (items != null) {
                data.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    public void setNewData(List<T> items) {
        setItems(items);
    }

    /** Shows the caller's list itself: what the caller changes in it shows on the next refresh. */
    public void setNewInstance(List<T> items) {
        data = items;
        notifyDataSetChanged();
    }

    public void setList(Collection<? extends T> items) {
        setItems(items);
    }

    /** setItems, under the name TopicListResultHandler calls. */
    public void submitList(Collection<? extends T> items) {
        setItems(items);
    }

    public void addData(Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Inserts the items at position, before the rows already there. */
    public void addData(int position, Collection<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        data.addAll(position, items);
        notifyItemRangeInserted(position, items.size());
    }

    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    /** Rebinds the row at position; a position outside the list does nothing. */
    public void refreshItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public void remove(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        notifyItemRemoved(position);
    }

    /** Empties the list. */
    public void clearData() {
        setItems(null);
    }

    /** How many items the list holds (headers and footers aside). */
    public int dataCount() {
        return data.size();
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
    }

    public void disableLoadMore() {
        loadMoreEnabled = false;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
        itemLongClickListener2 = null;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener2 listener) {
        itemLongClickListener2 = listener;
        itemLongClickListener = null;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return itemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    private InviteUsersListener loadMoreListener;
    private boolean loadingMore;

    /** Pages through the listener: binding the last item asks it for more; load more is on while one is set. */
    public void setLoadMoreListener(InviteUsersListener listener) {
        loadMoreListener = listener;
        loadMoreEnabled = listener != null;
    }

    /** The page asked for has arrived; the end of the list asks again. */
    public void loadMoreComplete() {
        loadingMore = false;
        loadMoreEnabled = loadMoreListener != null;
    }

    /** There are no more pages: nothing more is asked for. */
    public void loadMoreEnd() {
        loadingMore = false;
        loadMoreEnabled = false;
    }

    /** The page failed; reaching the end again asks once more. */
    public void loadMoreFail() {
        loadingMore = false;
    }

    /** The context of the list this adapter is attached to, for inflating and resources. */
    public android.content.Context context;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
        attachedView = recyclerView;
    }

    /** The list this adapter was last attached to, or null before that. */
    private RecyclerView attachedView;

    public RecyclerView getRecyclerView() {
        return attachedView;
    }
    /** Removes the first item equal to item; nothing happens when the list holds none. */
    public void removeData(T item) {
        remove(data.indexOf(item));
    }

    /** Inserts item at position, before the row already there. */
    public void addData(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position);
    }

    /** Removes the first item equal to item. */
    public void remove(T item) {
        removeData(item);
    }

    /** Drops the click, long-click, child-click and load-more listeners. */
    public void clearListeners() {
        itemClickListener = null;
        itemLongClickListener = null;
        itemLongClickListener2 = null;
        itemChildClickListener = null;
        setLoadMoreListener(null);
    }

    /** Lets go of the list and context it was attached to, for an adapter that outlives its view. */
    public void release() {
        attachedView = null;
        context = null;
    }

    /**
     * Pages that put their own empty view beside the list pass false. This adapter draws no empty
     * row of its own (BaseListAdapter's setEmptyEnabled does), so there is nothing to turn off.
     */
    public void setUseEmpty(boolean useEmpty) {
    }

    /** Reports a click on a view inside the item at position to the child-click listener. */
    public void onChildClick(View view, int position) {
        if (itemChildClickListener != null) {
            itemChildClickListener.onItemChildClick(this, view, position);
        }
    }
}
