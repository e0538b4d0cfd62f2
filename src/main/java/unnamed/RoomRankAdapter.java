package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sak.ipa.rty.R;

/**
 * The rows of a room ranking (RankInRoomFragment): each room's place, cover, name and hot value,
 * read from the same RoomSettings fields as the page's own row.
 */
public final class RoomRankAdapter extends BaseListAdapter<RoomSettings> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isFixedViewType(viewType)) {
            return createFixedHolder(viewType);
        }
        return new BindableViewHolder(parent, R.layout.iguana_rank_recy_item_rank);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, RoomSettings item) {
        if (item == null) {
            return;
        }
        BindableViewHolder row = (BindableViewHolder) holder;
        ((TextView) row.findView(R.id.iguana_tvRanking)).setText(StringFormatter.formatRank(item.status));
        ImageLoader.getInstance().loadImage(item.title, row.findView(R.id.iguana_ivAvater));
        ((TextView) row.findView(R.id.iguana_tvName)).setText(item.subtitle);
        ((TextView) row.findView(R.id.iguana_tvHot)).setText(TextFormatter.format(item.createdAt));
    }
}
