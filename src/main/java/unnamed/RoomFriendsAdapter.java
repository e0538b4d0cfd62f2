/*
 * Adapter for a list of RecordList.Entry friends. onCreateViewHolder inflates one friend row, and
 * FriendViewHolder finds its views once. bindItem fills the row from the entry at the position:
 * the avatar, the nickname, a highlighted background and visible convening block when the entry's
 * code is 1, the user count, and a room-type label and icon worked out from level and count. Row
 * clicks go to the item click listener obtained through BaseAdapter2, if one is set, with the
 * position captured at bind.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.AppEnvironment;
import selraren.greater.safely.keypath.AvatarImageView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * @desc 好友信息Adapter
 */
public final class RoomFriendsAdapter extends BaseListAdapter<RecordList.Entry> {
    /**
     * Transient offsets used only by addOffsets, which sums them with its argument and passes the
     * total to report.
     */
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // Inflated with attach set to false: RecyclerView attaches rows itself, while the parent
        // still supplies layout params.
        return new FriendViewHolder(LayoutInflater.from(this.context).inflate(R.layout.iguana_item_friends_in_room, parent, false));
    }

    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = extraOffset + baseOffset + value;
        report(total);
        return total;
    }

    public void report(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        MiscUtils.logValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
    }

    /**
     * Caches the row's views at creation, so each bind reuses them instead of searching the view
     * tree again.
     */
    public static final class FriendViewHolder extends RecyclerView.ViewHolder {
        public transient long baseOffset = 300L;
        public transient long extraOffset = 400L;
        public final TextView userCountView;
        public final TextView nickNameView;
        public final TextView roomInfoView;
        public final AvatarImageView avatarView;
        public final LinearLayout conveneingLayout;

        public FriendViewHolder(View view) {
            super(view);
            this.avatarView = view.findViewById(R.id.iguana_riv_avatar);
            this.nickNameView = view.findViewById(R.id.iguana_tv_nick_name);
            // The room info view comes back from UiHelpers.setTextAndFind, which is given the
            // convening string, the convening view, the row root and the room info id.
            this.roomInfoView = (TextView)UiHelpers.setTextAndFind(R.string.iguana_conveneing, view.findViewById(R.id.iguana_tv_conveneing), view, R.id.iguana_tv_room_info);
            this.userCountView = view.findViewById(R.id.iguana_tv_user_count);
            this.conveneingLayout = view.findViewById(R.id.iguana_ll_conveneing);
        }

        public static AvatarImageView getAvatarView(FriendViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.avatarView;
        }

        public static TextView getNickNameView(FriendViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.nickNameView;
        }

        public static LinearLayout getConveneingLayout(FriendViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.conveneingLayout;
        }

        public static TextView getUserCountView(FriendViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.userCountView;
        }

        public static TextView getRoomInfoView(FriendViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.roomInfoView;
        }

        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraOffset + baseOffset + value;
            report(total);
            return total;
        }

        public void report(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            MiscUtils.logValue("IyAsayQRE0VP=", new StringBuilder(), value, decoded);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        SelsaVex.SelsaVex &= 0xe;
        RecordList.Entry info = this.getItems().get(position);
        FriendViewHolder friendHolder = (FriendViewHolder)holder;
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The avatar URL is read from the entry's description field.
        String imageUrl = info.description;
        imageLoader.loadImage(imageUrl, FriendViewHolder.getAvatarView(friendHolder));
        FriendViewHolder.getNickNameView(friendHolder).setText(info.nickname);
        int drawableRes;
        // The same code == 1 test drives both the background here and the convening block below;
        // any other code clears the background with resource 0.
        if (info.getCode() == 1) {
            drawableRes = R.drawable.iguana_conveneing_bg;
        } else {
            drawableRes = 0;
        }

        friendHolder.itemView.setBackgroundResource(drawableRes);

        LinearLayout conveneingLayout = FriendViewHolder.getConveneingLayout(friendHolder);
        int visibility;
        // INVISIBLE, not GONE, so a hidden convening block still takes its space and the row
        // height does not change.
        if (info.getCode() == 1) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.INVISIBLE;
        }
        conveneingLayout.setVisibility(visibility);
        TextView userCountView = FriendViewHolder.getUserCountView(friendHolder);
        String roomTypeText = "";
        // Concatenating with "" passes a String, because setText(int) would treat the number as a
        // string resource id.
        userCountView.setText("" + info.getKind());
        // Level is the default room type, but counts of 1, 2, 3 and 8 override it with 3, 4, 5 and
        // 6. For example, level 1 with count 2 becomes type 4, the mood-draw label. Type 3 shares
        // the party branch with type 2.
        int roomType = info.getLevel();
        if (info.getCount() == 1) {
            roomType = 3;
        }

        if (info.getCount() == 2) {
            roomType = 4;
        }

        if (info.getCount() == 3) {
            roomType = 5;
        }

        if (info.getCount() == 8) {
            roomType = 6;
        }

        switch(roomType) {
            case 1:
                roomTypeText = ResourceUtils.getString(R.string.iguana_singing_type);
                drawableRes = R.drawable.iguana_room_type_sing;
                break;
            case 2:
            case 3:
                roomTypeText = ResourceUtils.getString(R.string.iguana_dating_party);
                drawableRes = R.drawable.iguana_room_type_party;
                break;
            case 4:
                roomTypeText = ResourceUtils.getString(R.string.iguana_mood_draw);
                drawableRes = R.drawable.iguana_room_type_draw;
                break;
            case 5:
                // Type 5 shows the dating-party text and icon in the default environment, and the
                // KTV text and icon otherwise.
                boolean defaultEnv = AppEnvironment.isDefaultEnv();
                int textRes = R.string.iguana_dating_party;
                if (!defaultEnv) {
                    textRes = R.string.iguana_ktv;
                }

                roomTypeText = ResourceUtils.getString(textRes);
                if (!AppEnvironment.isDefaultEnv()) {
                    drawableRes = R.drawable.iguana_room_type_ktv;
                } else {
                    drawableRes = R.drawable.iguana_room_type_party;
                }
                break;
            case 6:
                roomTypeText = ResourceUtils.getString(R.string.iguana_heart_match);
                drawableRes = R.drawable.iguana_room_type_heart_match;
                break;
            default:
                // Unknown types keep an empty label and no icon.
                drawableRes = 0;
        }

        // A non-blank url produces an HTML topic line that combines the type text and the url; a
        // blank one leaves just the type text.
        if (!TextUtils.isEmpty(info.url.trim())) {
            FriendViewHolder.getRoomInfoView(friendHolder).setText(Html.fromHtml(StringFormatter.format(ResourceUtils.getString(R.string.iguana_call_room_topic_name), roomTypeText, info.url)));
        } else {
            FriendViewHolder.getRoomInfoView(friendHolder).setText(roomTypeText);
        }

        // drawableRes now holds the switch's room icon, not the background chosen earlier. A value
        // of 0 means no start drawable.
        FriendViewHolder.getRoomInfoView(friendHolder).setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        // A new listener is set on every bind and holds the bound position, which is not refreshed
        // if items move without a rebind.
        friendHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                BaseAdapter2 adapter = RoomFriendsAdapter.this;
                if (adapter.getOnItemClickListener() != null) {
                    adapter.getOnItemClickListener().onItemClick(adapter, view, position);
                }

            }
        });
    }
}
