/*
 * Recycler adapter that lists blocked users' profiles, one row each with avatar, nick and a delete
 * control. onCreateViewHolder inflates a row whose holder caches its three views. bindItem fills
 * those views from the profile at that position and wires two clicks. Delete calls the blacklist
 * manager's unblockUser with the user's uid value, and tapping the row opens that user's profile
 * screen with the adapter's context. The constructor hands the initial list to setNewItems.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;
import selraren.greater.safely.keypath.CircleAvatarView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * 黑名单适配器
 */
public final class BlackListAdapter extends BaseListAdapter {

    /**
     * Only addDelays reads these two fields; being transient, they are skipped by Java
     * serialization.
     */
    public transient long firstDelay = 300L;
    public transient long secondDelay = 400L;
    public final Context context;

    public BlackListAdapter(Context context, ArrayList<UserProfile> userProfiles) {
        this.context = context;
        setNewItems(userProfiles);
    }

    /**
     * Static accessor that the row's click listener uses to reach the adapter's context.
     */
    public static Context accessContext(BlackListAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        View view = LayoutInflater.from(context).inflate(R.layout.iguana_item_black_list, parent, false);
        return new BlackListViewHolder(view);
    }

    /**
     * Returns both delay fields plus the argument, e.g. 400 + 300 + 100 = 800, after passing that
     * total to traceDelay.
     */
    public long addDelays(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondDelay + firstDelay + delay;
        traceDelay(total);
        return total;
    }

    public void traceDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        TraceLogger.trace("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        BlackListViewHolder viewHolder = (BlackListViewHolder) holder;
        // When getItem returns null nothing is bound, so the holder keeps whatever it showed
        // before.
        final UserProfile user = (UserProfile) getItem(position);
        if (user != null) {
            ImageLoader.getInstance().loadImage(user.getAvatar(), viewHolder.iconView);
            viewHolder.nameView.setText(user.nick);
            // The listeners capture the final user, so a click acts on the profile bound here even
            // if the list changes later.
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    BlacklistManager.getInstance().unblockUser(user.getUidValue());
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    // uid is parsed as an int at click time; a non-numeric uid makes parseInt
                    // throw NumberFormatException.
                    UserProfileActivity.start(BlackListAdapter.accessContext(BlackListAdapter.this), Integer.parseInt(user.uid));
                }
            });
        }
    }

    /**
     * Looks up the row's views once by id and sets the delete label from string resources, so
     * binding only changes the icon and name.
     */
    public static final class BlackListViewHolder extends RecyclerView.ViewHolder {

        public transient long firstDelay = 300L;
        public transient long secondDelay = 400L;
        public final CircleAvatarView iconView;
        public final TextView nameView;
        public final TextView deleteView;

        public BlackListViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iguana_item_black_list_icon);
            nameView = itemView.findViewById(R.id.iguana_item_black_list_name);
            deleteView = itemView.findViewById(R.id.iguana_item_black_list_del);
            deleteView.setText(ResourceUtils.getString(R.string.iguana_unblack));
        }

        public long addDelays(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondDelay + firstDelay + delay;
            traceDelay(total);
            return total;
        }

        public void traceDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringDecoder.decode("OiY+bycx=");
            TraceLogger.trace("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }
    }

}
