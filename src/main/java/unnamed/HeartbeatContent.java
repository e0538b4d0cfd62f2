package unnamed;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

import sak.ipa.rty.R;

/**
 * The heartbeat game's part of the seat list: a seat of a matched pair shows the heart badge.
 */
public final class HeartbeatContent implements PlaybackControls {
    private final SeatAdapter adapter;
    private final Set<Integer> matched = new HashSet<>();

    public HeartbeatContent(SeatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void prepare() {
        adapter.setAdapterListener(this);
    }

    @Override
    public void bindItem(SeatAdapter.SeatViewHolder viewHolder, int position) {
        if (matched.contains(position)) {
            viewHolder.counterBadge.setImageResource(R.drawable.iguana_kroom_heartbeat_seat_icon);
            viewHolder.counterBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.counterBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void unbindItem(SeatAdapter.SeatViewHolder viewHolder, int position) {
        viewHolder.counterBadge.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        adapter.removeListener(this);
        clearMatches();
    }

    public void markMatched(int position) {
        if (matched.add(position)) {
            adapter.notifyItemChanged(position);
        }
    }

    public void clearMatches() {
        if (!matched.isEmpty()) {
            matched.clear();
            adapter.notifyDataSetChanged();
        }
    }
}
