package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selraren.greater.safely.keypath.CircleAvatarView;

import sak.ipa.rty.R;

/**
 * The users on a room's black list, one row each (avatar and nick). It shows the caller's list:
 * the caller changes that list and then calls notifyChanged.
 */
public final class BlackUserAdapter extends BaseListAdapter<UserProfile> {
    public final Context context;
    public final ArrayList<UserProfile> users;

    public BlackUserAdapter(Context context, ArrayList<UserProfile> users) {
        this.context = context;
        this.users = users;
        setNewItems(users);
    }

    /** Whether another page may be asked for when the end of the list is reached. */
    public void setHasMoreData(boolean hasMore) {
        if (hasMore) {
            loadMoreComplete();
        } else {
            loadMoreEnd();
        }
    }

    /** Shows the caller's list as it stands now. */
    public void notifyChanged() {
        setNewItems(users);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.iguana_item_black_list, parent, false);
        view.findViewById(R.id.iguana_item_black_list_del).setVisibility(View.GONE);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        UserProfile user = getItem(position);
        if (user != null) {
            ImageLoader.getInstance().loadImage(user.getAvatar(), (CircleAvatarView) holder.itemView.findViewById(R.id.iguana_item_black_list_icon));
            ((TextView) holder.itemView.findViewById(R.id.iguana_item_black_list_name)).setText(user.nick);
        }
    }
}
