package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

/**
 * The grid of the room's "more" sheet (RoomDialogManager's RoomMoreDialog): each MenuItem2 shows
 * its icon, its title (or label) and its subtitle; a tap on the title or the subtitle is reported
 * as a child click.
 */
public class MenuAdapter extends BaseListAdapter<Object> {

    public int size() {
        return getData().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindableViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iguana_kroom_more_menu_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        if (!(item instanceof RoomMoreDialog.MenuItem2)) {
            return;
        }
        RoomMoreDialog.MenuItem2 menu = (RoomMoreDialog.MenuItem2) item;
        ImageView icon = holder.itemView.findViewById(R.id.iguana_ivMenuIcon);
        TextView title = holder.itemView.findViewById(R.id.iguana_tvTitle);
        TextView setting = holder.itemView.findViewById(R.id.iguana_tvSetting);
        if (menu.icon != null) {
            ImageLoader.getInstance().displayImage(menu.icon, icon, ImageConfig.DEFAULT);
        }
        CharSequence text = menu.titleResId != 0 ? ResourceUtils.getString(menu.titleResId) : menu.label;
        title.setText(TextUtils.isEmpty(text) ? menu.label : text);
        setting.setText(menu.subtitle != null ? menu.subtitle : menu.titleResId != 0 ? menu.label : menu.hint);
        setting.setVisibility(TextUtils.isEmpty(setting.getText()) ? View.GONE : View.VISIBLE);
        icon.setSelected(menu.selected || menu.highlighted);
        View.OnClickListener child = v -> {
            int at = holder.getBindingAdapterPosition();
            if (getOnItemChildClickListener() != null && at != RecyclerView.NO_POSITION) {
                getOnItemChildClickListener().onItemChildClick(this, v, at);
            }
        };
        title.setOnClickListener(child);
        setting.setOnClickListener(child);
    }
}
