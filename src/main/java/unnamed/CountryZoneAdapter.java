package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

/**
 * The country-zone list: each zone's name and dialling code, under its group's header where it is
 * the group's first (enabled). A tap on a row goes to the listener with the row's layout id.
 */
public class CountryZoneAdapter extends RecyclerAdapterBase<Object> {
    private final ItemClickListener listener;

    public CountryZoneAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.iguana_item_country_zone, parent, false)) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        RoomInfo4 zone = (RoomInfo4) getItem(position);
        View row = holder.itemView;
        TextView header = row.findViewById(R.id.iguana_tv_country_zone_header);
        header.setText(zone.sessionId);
        header.setVisibility(zone.enabled && !TextUtils.isEmpty(zone.sessionId) ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.iguana_tv_country_zone_name)).setText(zone.title);
        ((TextView) row.findViewById(R.id.iguana_tv_country_zone_code)).setText(zone.code > 0 ? "+" + zone.code : "");
        row.findViewById(R.id.iguana_item_country_total_layout).setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemChildClick(v.getId(), at);
            }
        });
    }
}
