/*
 * Recycler list adapter for DelayedRecord items showing new followers. onCreateViewHolder inflates
 * a row and ViewHolder looks up its views once; bindItem then fills the avatar, nickname,
 * formatted time, fixed text and follow button for the record at a position. The button's
 * background, text color and label all switch on item.followed. Tapping the button shows a dialog
 * and posts action code 3103 for the sender's uid, and tapping the row opens the sender's profile.
 * Static accessors let the anonymous listeners reach the context and the holder's views. The
 * adapter and the holder each have computeDuration, which adds the two delay fields to a base
 * value and logs the sum.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.inroom.category.avatar.UserProfileActivity;
import selraren.greater.safely.keypath.AvatarImageView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class NewFansAdapter extends BaseListAdapter<DelayedRecord> {
    /**
     * With these defaults computeDuration(0) returns 700.
     */
    public transient long baseDelay = 300L; public transient long extraDelay = 400L;
    /**
     * Used to inflate rows, to format times and as the target for the dialog and the profile
     * screen.
     */
    public final Context context;

    public NewFansAdapter(Context context) {
        this.context = context;
    }

    /**
     * Static accessor the anonymous listeners use to reach the context.
     */
    public static Context contextOf(NewFansAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.iguana_item_new_fans, parent, false);
        return new ViewHolder(itemView);
    }

    public long computeDuration(long base){
        SelsaVex.SelsaVex &= 0xe;
        long delay = baseDelay + extraDelay + base;
        logDuration(delay);
        return delay;
    }

    public void logDuration(long duration){
        SelsaVex.SelsaVex &= 0xe;
        String name = StringResolver.decode("OiY+bycx=");
        StringBuilder sb = new StringBuilder();
        Logger4.log("IyAsayQRE0VP=", sb, duration, name);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        DelayedRecord item = getItem(position);
        // For a null item nothing is bound, so a recycled row keeps what an earlier binding put in
        // its views.
        if (item != null) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Loads the avatar through the shared ImageLoader into the holder's avatar view.
            ImageLoader.getInstance().loadImage(item.avatar, ViewHolder.getAvatarView(viewHolder));
            ViewHolder.getNickView(viewHolder).setText(item.nickName);
            // Formats the record's time with TimeFormatter using the adapter's context.
            ViewHolder.getTimeView(viewHolder).setText(TimeFormatter.formatChatTime(context, item.time));
            ViewHolder.getTextView(viewHolder).setText(ResourceUtils.getString(R.string.iguana_chat_follow_you));
            // Not followed uses iguana_shape_a1_r30; followed uses iguana_shape_no_follow.
            ViewHolder.getFollowButton(viewHolder).setBackgroundResource(!item.followed ? R.drawable.iguana_shape_a1_r30 : R.drawable.iguana_shape_no_follow);
            // Not followed uses color resource iguana_t1; followed parses a decoded string with
            // Color.parseColor, which throws IllegalArgumentException if that string is not a
            // valid color.
            ViewHolder.getFollowButton(viewHolder).setTextColor(!item.followed ? ResourceUtils.getColorRes(ViewHolder.getFollowButton(viewHolder).getContext(), R.color.iguana_t1) : Color.parseColor(StringResolver.decode("UFJYHVpDUh1B=")));
            // The label follows item.followed, like the background and text color.
            ViewHolder.getFollowButton(viewHolder).setText(ResourceUtils.getString(!item.followed ? R.string.iguana_follow : R.string.iguana_already_focus));
            // Listeners are set again on every bind and capture this item, so a recycled row acts
            // on the record it currently shows.
            ViewHolder.getFollowButton(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    DialogHelper.showDialog(NewFansAdapter.contextOf(NewFansAdapter.this));
                    // Posts the default action with code 3103 for the record's fromUid right after
                    // the dialog is shown.
                    BlacklistManager.getInstance().postDefaultAction(item.fromUid, 3103);
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelsaVex.SelsaVex &= 0xe;
                    // Opens the profile of the user in fromUid.
                    UserProfileActivity.start(NewFansAdapter.contextOf(NewFansAdapter.this), item.fromUid);
                }
            });

        }
    }

    /**
     * Caches the row's views once per holder so bindItem needs no lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final AvatarImageView avatarView;
        public final TextView nickView;
        public final TextView timeView;
        public final TextView textView;
        public final TextView followButton;
        /**
         * Same defaults as the adapter: 300 and 400.
         */
        public transient long baseDelay = 300L; public transient long extraDelay = 400L;


        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iguana_riv_user_avatar);
            followButton = itemView.findViewById(R.id.iguana_tv_follow);
            nickView = itemView.findViewById(R.id.iguana_tv_user_nick);
            timeView = itemView.findViewById(R.id.iguana_tv_time);
            textView = itemView.findViewById(R.id.iguana_tv_text);
            LinearLayout contentView = itemView.findViewById(R.id.iguana_ll_content);
        }

        public long computeDuration(long base){
            SelsaVex.SelsaVex &= 0xe;
            long delay = baseDelay + extraDelay + base;
            logDuration(delay);
            return delay;
        }

        public void logDuration(long duration){
            SelsaVex.SelsaVex &= 0xe;
            String name = StringResolver.decode("OiY+bycx=");
            StringBuilder sb = new StringBuilder();
            Logger4.log("IyAsayQRE0VP=", sb, duration, name);
        }

        /**
         * Static accessors used by bindItem to read the holder's views.
         */
        public static AvatarImageView getAvatarView(ViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.avatarView;
        }

        public static TextView getNickView(ViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.nickView;
        }

        public static TextView getTimeView(ViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.timeView;
        }

        public static TextView getTextView(ViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.textView;
        }

        public static TextView getFollowButton(ViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.followButton;
        }

    }
}
