package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

/**
 * The row of party modes in the mode dialog; the selected mode is marked. It starts at the room's
 * current mode.
 */
public class PagingAdapter extends BaseAdapter2<PartyModeItem, RecyclerView.ViewHolder> {
    public int selectedMode = CommonUtils.queryCount();

    public void selectMode(int mode) {
        if (mode != selectedMode) {
            selectedMode = mode;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindableViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iguana_item_party_mode, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, PartyModeItem item) {
        TextView name = (TextView) holder.itemView;
        name.setText(item == null ? "" : String.valueOf(item.getMode()));
        name.setSelected(item != null && item.getMode() == selectedMode);
        name.setAlpha(name.isSelected() ? 1f : 0.6f);
    }
}
