package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sak.ipa.rty.R;

/**
 * The rows of a follow or fans list: each user's avatar, nick and follow button. It shows the
 * caller's own list, so the caller changes the list and then tells the adapter. Reaching the last
 * row asks the load-more listener for the next page once, until setLoadMoreEnabled is called again.
 */
public class SearchUserInfoAdapter extends RecyclerView.Adapter<SearchUserInfoAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnFocusClickListener {
        void onFocusClick(View view, int position);
    }

    private final List<SettingsState> items;
    /** 1: the button follows or unfollows; other modes leave the button's meaning to the caller. */
    private final int mode;
    private OnItemClickListener itemClickListener;
    private OnFocusClickListener focusClickListener;
    private InviteUsersListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public SearchUserInfoAdapter(List<SettingsState> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setFocusClickListener(OnFocusClickListener listener) {
        focusClickListener = listener;
    }

    public void setOnLoadMoreListener(InviteUsersListener listener) {
        loadMoreListener = listener;
    }

    /** A page has arrived: the next end of the list may ask again if enabled. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        loadingMore = false;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.iguana_item_search_user_info, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        SettingsState item = items.get(position);
        UserProfile profile = item.profile;
        holder.nick.setText(profile != null ? profile.getNick() : "");
        ImageLoader.getInstance().loadImage(profile != null ? profile.avatar : null, holder.avatar);
        holder.focus.setText(item.visible ? R.string.iguana_already_focus : R.string.iguana_add_focus);
        holder.focus.setSelected(item.visible);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getBindingAdapterPosition();
                if (itemClickListener != null && at != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, at);
                }
            }
        });
        holder.focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getBindingAdapterPosition();
                if (focusClickListener != null && at != RecyclerView.NO_POSITION) {
                    focusClickListener.onFocusClick(v, at);
                }
            }
        });
        if (position == items.size() - 1 && loadMoreEnabled && !loadingMore && loadMoreListener != null
                && loadMoreListener.canLoadMore()) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nick;
        final TextView focus;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iguana_iv_avatar);
            nick = itemView.findViewById(R.id.iguana_tv_nick);
            focus = itemView.findViewById(R.id.iguana_tv_focus);
        }
    }
}
