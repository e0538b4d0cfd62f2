package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The room types to pick from, one cell each, the picked one shown selected. */
public class RoomTypeAdapter extends BaseAdapter2<RoomTypeResponse.RoomType, RoomTypeAdapter.TypeHolder> {

    public static final class TypeHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public TypeHolder(TextView itemView) {
            super(itemView);
            this.nameView = itemView;
        }
    }

    public RoomTypeAdapter() {
    }

    public RoomTypeAdapter(Context context) {
    }

    @Override
    public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        int padding = Dimens.dp(8f);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TypeHolder(view);
    }

    @Override
    public void bindItem(TypeHolder holder, RoomTypeResponse.RoomType item) {
        holder.nameView.setText(item.getName());
        holder.nameView.setSelected(item.getSelected() == 1);
        holder.nameView.setAlpha(item.getSelected() == 1 ? 1f : 0.5f);
    }
}
