/*
 * Recycler adapter for a room list: each row shows a VideoInfo's avatar, name, user count,
 * room-type label with room number, badge and optional country flag. bindItem fills the row and
 * installs handlers: a tap on the row background and a long press reach the ItemClickListener with
 * the row position, while a tap on the whole row posts a room-open event with the room ID and
 * sends a tracking request. The items list is kept as passed in, not copied.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.LivesaasreborngiftanimationrouterView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class RoomListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;
    public final Context context;
    public final ArrayList<VideoInfo> items;
    public final ItemClickListener callback;
    /**
     * Built once and reused for every avatar: the default drawable as placeholder, error and
     * fallback image, center-crop scaling, and rounded corners of 6.67 dp converted to pixels.
     */
    public final ImageConfig imageOptions;

    /**
     * longClickListener is accepted but not stored; long presses go through callback instead.
     */
    public RoomListAdapter(Context context, ArrayList<VideoInfo> items, ItemClickListener callback, View.OnLongClickListener longClickListener) {
        this.context = context;
        this.items = items;
        this.callback = callback;

        imageOptions = new ImageConfig.Builder().setErrorResId(R.drawable.iguana_default_diagram).setPlaceholderResId(R.drawable.iguana_default_diagram).setScaleType(ImageView.ScaleType.CENTER_CROP).setTransformation(new CornerTransform(Dimens.dpToPx(6.67f))).setFallbackResId(R.drawable.iguana_default_diagram).build();
    }

    /**
     * Static accessor the anonymous long-press listener uses to reach callback.
     */
    public static ItemClickListener callbackOf(RoomListAdapter adapter) {
        SelsaVex.SelsaVex &= 14;
        return adapter.callback;
    }

    private void bindItem(RoomViewHolder viewHolder, int position) {
        SelsaVex.SelsaVex &= 14;

        // The click and long-press handlers created below capture position, so they report the
        // position the row had when it was bound.
        VideoInfo info = items.get(position);

        viewHolder.itemBackground.setOnClickListener(this);
        // The position is stored under the iguana_rl_bg key, which onClick reads back to tell the
        // callback which row was tapped.
        viewHolder.itemBackground.setTag(R.id.iguana_rl_bg, position);
        viewHolder.itemBackground.setOnClickListener(this);
        viewHolder.itemBackground.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SelsaVex.SelsaVex &= 14;
                // Here the callback is checked for null; returning false leaves the long press
                // unconsumed.
                if (RoomListAdapter.callbackOf(RoomListAdapter.this) != null) {
                    RoomListAdapter.callbackOf(RoomListAdapter.this).onItemLongClick(position);
                }
                return false;
            }
        });

        // commentCount selects the badge beside the room name: 500 and 200 pick their own
        // drawables, and any other value clears it so a recycled row does not keep an old badge.
        switch (info.getCommentCount()) {
            case 500:
                viewHolder.roomNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_i_create_the_room, 0, 0, 0);
                break;
            case 200:
                viewHolder.roomNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_i_like_the_room, 0, 0, 0);
                break;
            default:
                viewHolder.roomNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }

        ImageLoader.getInstance().displayImage(info.getSignature(), viewHolder.avatarImage, imageOptions);

        // An empty author falls back to lastUpdated as the displayed name.
        String nickName = info.getAuthor();
        if (TextUtils.isEmpty(nickName)) {
            nickName = info.getLastUpdated();
        }
        // Removing all children first keeps exactly five placeholder image views however often the
        // holder is rebound.
        viewHolder.usersLayout.removeAllViews();
        for (int i = 0; i < 5; i++) {
            viewHolder.usersLayout.addView(new ImageView(context));
        }

        viewHolder.roomNameText.setText(nickName);
        String hotUserNumber = "" + info.getDurationText();

        viewHolder.usersText.setText(hotUserNumber);

        // The room type starts from viewCount, and scores 1, 2, 3 and 8 override it with types 3,
        // 4, 5 and 6; for example viewCount 1 with score 2 yields type 4 and the draw label, while
        // any other score keeps viewCount.
        int tempRoomType = info.getViewCount();
        if (info.getScore() == 1) {
            tempRoomType = 3;
        }
        if (info.getScore() == 2) {
            tempRoomType = 4;
        }
        if (info.getScore() == 3) {
            tempRoomType = 5;
        }
        if (info.getScore() == 8) {
            tempRoomType = 6;
        }
        switch (tempRoomType) {
            case 1:
                viewHolder.hotTypeText.setText(ResourceUtils.getString(R.string.iguana_singing_type));
                viewHolder.hotTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_sing, 0, 0, 0);
                break;
            case 2:
            case 3:
                viewHolder.hotTypeText.setText(ResourceUtils.getString(R.string.iguana_dating_party));
                viewHolder.hotTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_party, 0, 0, 0);
                break;
            case 4:
                viewHolder.hotTypeText.setText(ResourceUtils.getString(R.string.iguana_mood_draw));
                viewHolder.hotTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_draw, 0, 0, 0);
                break;
            case 5:
                // Type 5 shows the party label and icon when isDefaultEnv is true, and the KTV
                // ones otherwise.
                viewHolder.hotTypeText.setText(ResourceUtils.getString(Strategycentertadvappinfo.isDefaultEnv() ? R.string.iguana_dating_party : R.string.iguana_ktv));
                viewHolder.hotTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(Strategycentertadvappinfo.isDefaultEnv() ? R.drawable.iguana_room_type_party : R.drawable.iguana_room_type_ktv, 0, 0, 0);
                break;
            case 6:
                viewHolder.hotTypeText.setText(ResourceUtils.getString(R.string.iguana_heart_match));
                viewHolder.hotTypeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_heart_match, 0, 0, 0);
                break;
            // Unknown types clear the label text so a recycled row does not keep the previous one.
            default:
                viewHolder.hotTypeText.setText("");
                break;
        }

        // The label set by the switch is read back and formatted with a resolved prefix plus
        // getCodeNumber() into the topic string, which is parsed as HTML and replaces the plain
        // label.
        viewHolder.hotTypeText.setText(Html.fromHtml(StringFormatter.format(ResourceUtils.getString(R.string.iguana_call_room_topic_name), viewHolder.hotTypeText.getText().toString(), StringResolver.decode("OiVR=") + info.getCodeNumber())));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 14;
                // isFastClick filters repeated taps on the same view ID; the bundle carries the
                // room's code number under ROOM_ID, and the tracking request reports the row as
                // position + 1, so the first row is sent as "1".
                if (!ResultCheck.isFastClick(v.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BundleKeys.ROOM_ID, info.getCodeNumber());
                    EventDispatcher.Event event = new EventDispatcher.Event(6601);
                    event.extra = bundle;
                    EventDispatcher.getInstance().post2(event);

                    CommonUtils.sendRequest("AQ4EQzYEGF4X=", new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU==")).put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("luTdytLm=")).put(StringResolver.decode("AQ4EQzYfE0oXBg==="), String.valueOf(position + 1)), "");
                }

            }
        });

        // A non-empty channel name shows the country icon and passes the channel to
        // CountryFlagLoader for that view; an empty one hides it with GONE so it takes no space.
        String channel = info.getChannelName();
        if (!TextUtils.isEmpty(channel)) {
            viewHolder.countryIcon.setVisibility(View.VISIBLE);
            CountryFlagLoader.load(channel, viewHolder.itemView, R.id.iguana_iv_room_country);
        } else {
            viewHolder.countryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns value + 400 + 300, e.g. 10 gives 710, after passing the total to recordValue.
     */
    public long sumWithOffsets(long value) {
        SelsaVex.SelsaVex &= 14;
        long total = secondOffset + firstOffset + value;
        recordValue(total);
        return total;
    }

    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 14;
        String suffix = StringResolver.decode("OiY+bycx=");
        // The suffix is resolved through StringResolver, while the tag goes to Logger4 still
        // encoded, along with a fresh StringBuilder.
        Logger4.logEvent("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    @Override
    public int getItemCount() {
        SelsaVex.SelsaVex &= 14;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 14;
        // Defers to the base class, so every row shares one view type and onCreateViewHolder
        // always inflates the same layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onClick(View v) {
        SelsaVex.SelsaVex &= 14;
        int id = v.getId();
        // Views tagged by bindItem hold the position under the iguana_rl_bg key; any other view is
        // expected to carry an Integer position as its plain tag.
        if (id == R.id.iguana_rl_bg) {
            callback.onItemChildClick(v.getId(), (Integer) v.getTag(R.id.iguana_rl_bg));
        } else {
            callback.onItemChildClick(v.getId(), (Integer) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelsaVex.SelsaVex &= 14;
        // The cast relies on onCreateViewHolder producing only RoomViewHolder instances.
        bindItem((RoomViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 14;
        View view = LayoutInflater.from(context).inflate(R.layout.iguana_list_item_kroom2, parent, false);
        return new RoomViewHolder(view);
    }

    public static final class RoomViewHolder extends RecyclerView.ViewHolder {
        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;
        public final ImageView countryIcon;
        public final RelativeLayout itemBackground;
        public final ImageView avatarImage;
        public final TextView roomNameText;
        public final LinearLayout usersLayout;
        public final TextView usersText;
        public final TextView hotTypeText;


        public RoomViewHolder(View itemView) {
            super(itemView);

            countryIcon = itemView.findViewById(R.id.iguana_iv_room_country);
            usersLayout = itemView.findViewById(R.id.iguana_ll_ol_users);
            // This local shadows the avatarImage field and is not stored; the field is bound from
            // iguana_riv_hot_avatar below.
            LivesaasreborngiftanimationrouterView avatarImage = itemView.findViewById(R.id.iguana_siv);
            usersText = itemView.findViewById(R.id.iguana_tv_room_users);
            itemBackground = itemView.findViewById(R.id.iguana_rl_bg);
            hotTypeText = itemView.findViewById(R.id.iguana_rtv_hot_type);
            this.avatarImage = itemView.findViewById(R.id.iguana_riv_hot_avatar);
            roomNameText = itemView.findViewById(R.id.iguana_tv_hot_room_name);
        }

        /**
         * Same sum as the adapter's sumWithOffsets, using this holder's own offset fields.
         */
        public long sumWithOffsets(long value) {
            SelsaVex.SelsaVex &= 14;
            long total = secondOffset + firstOffset + value;
            recordValue(total);
            return total;
        }

        public void recordValue(long value) {
            SelsaVex.SelsaVex &= 14;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.logEvent("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }
    }
}
