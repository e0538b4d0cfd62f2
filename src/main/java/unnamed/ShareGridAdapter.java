/*
 * A RecyclerView adapter that shows a grid of share targets, each with an icon resource and a
 * label. The adapter serves as the click listener for every row. onBindViewHolder stores the item
 * in the row's tag, and onClick reads it back and hands it to the registered OnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selraren.greater.safely.keypath.CampcriclemodelView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ShareGridAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    /**
     * The list is kept by reference. Changes the caller makes to it show up here, and RecyclerView
     * must be notified of them.
     */
    public ShareGridAdapter(Context context, ArrayList<ShareCallbacks> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        SelsaVex.SelsaVex &= 0xe;
        // A null list counts as zero rows, so no binding happens.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The position is used as the id, so an item's id changes if it moves.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(ShareCallbacks item);
    }

    public OnItemClickListener listener;

    /**
     * May be null, in which case clicks do nothing.
     */
    public void setListener(OnItemClickListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        traceValue(total);
        return total;
    }

    public void traceValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringDecoder.decode("OiY+bycx=");
        MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        // The tag set in onBindViewHolder identifies the item. A tag of any other type throws
        // ClassCastException.
        ShareCallbacks item = (ShareCallbacks) view.getTag();
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    public final Context context;
    public final ArrayList<ShareCallbacks> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        ShareCallbacks item = items.get(position);
        ShareViewHolder holder = (ShareViewHolder) viewHolder;
        holder.image.setImageResource(item.iconResId);
        holder.title.setText(item.label);
        // One listener serves every row. The tag is reset on each bind because rows are recycled
        // across positions.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.iguana_grid_item_share, viewGroup, false);
        return new ShareViewHolder(v);
    }

    /**
     * Holds the icon and label views for one grid cell.
     */
    public static final class ShareViewHolder extends RecyclerView.ViewHolder {

        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;
        public final CampcriclemodelView image;
        public final TextView title;

        public ShareViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iguana_grid_item_share_iv);
            title = itemView.findViewById(R.id.iguana_grid_item_share_tv);
        }

        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            traceValue(total);
            return total;
        }

        public void traceValue(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringDecoder.decode("OiY+bycx=");
            MiscUtils.buildWithValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
        }
    }
}
