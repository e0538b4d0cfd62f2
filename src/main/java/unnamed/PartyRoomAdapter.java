/*
 * RecyclerView adapter for a list of party rooms. onCreateViewHolder inflates one row layout and
 * wraps it in PartyRoomViewHolder. bindItem casts the item at each position to RoomListData.Item
 * and fills in the avatar, nickname, age with a gender icon, zone, room-type label, topic and a
 * join button. The room type shown comes from the item's sub type when that is 1, 2, 3 or 8, and
 * from its room type otherwise. Tapping the join button builds a VideoInfo from the room id and
 * asks RoomController to enter that room with the item's entry parameters.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.Strategycentertadvappinfo;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class PartyRoomAdapter extends BaseListAdapter {

    /**
     * Holds the row's child views, looked up once by id so that binding does no further lookups.
     */
    public static final class PartyRoomViewHolder extends RecyclerView.ViewHolder {

        /**
         * These defaults of 300 and 400 are read only by the holder's addOffsets.
         */
        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;
        public final ImageView avatar;
        public final TextView nick;
        public final TextView age;
        public final TextView zone;
        public final TextView roomInfo;
        public final TextView roomTopic;
        public final TextView goToRoomButton;

        public PartyRoomViewHolder(View itemView) {
            super(itemView);
            LinearLayout llInfo = itemView.findViewById(R.id.iguana_ll_info);
            avatar = itemView.findViewById(R.id.iguana_iv_avatar);
            nick = itemView.findViewById(R.id.iguana_tv_nick);
            age = itemView.findViewById(R.id.iguana_tv_age);
            zone = itemView.findViewById(R.id.iguana_tv_zone);
            goToRoomButton = itemView.findViewById(R.id.iguana_tv_go_to_room);
            roomInfo = itemView.findViewById(R.id.iguana_tv_room_info);
            roomTopic = itemView.findViewById(R.id.iguana_tv_room_topic);
        }

        /**
         * Each accessor clears the lowest bit of SelsaVex.SelsaVex before returning its view;
         * every method in this file does the same.
         */
        public static ImageView avatarOf(PartyRoomViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.avatar;
        }

        public static TextView nickOf(PartyRoomViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.nick;
        }

        public static TextView ageOf(PartyRoomViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.age;
        }

        public static TextView zoneOf(PartyRoomViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.zone;
        }

        public static TextView roomInfoOf(PartyRoomViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.roomInfo;
        }

        public static TextView roomTopicOf(PartyRoomViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.roomTopic;
        }

        public static TextView goToRoomButtonOf(PartyRoomViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.goToRoomButton;
        }

        /**
         * Adds both offsets to value and passes the total to recordValue; with the defaults,
         * addOffsets(5) returns 705.
         */
        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondOffset + firstOffset + value;
            recordValue(total);
            return total;
        }

        /**
         * Passes two StringDecoder/encoded strings, a new StringBuilder and the value to
         * InlineOps.appendValue; the builder is not kept, so the call returns nothing.
         */
        public void recordValue(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            InlineOps.appendValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
        }
    }

    /**
     * The adapter's own offsets, separate from each holder's, read by the adapter's addOffsets.
     */
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    /**
     * A single options object, built once per adapter and shared by every row's avatar: circular,
     * center-cropped, and showing the default load icon as placeholder, on error and as fallback.
     */
    public final ImageConfig avatarOptions = new ImageConfig.Builder()
            .setErrorResId(R.drawable.iguana_default_load_icon)
            .setPlaceholderResId(R.drawable.iguana_default_load_icon)
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .enableCircle()
            .setFallbackResId(R.drawable.iguana_default_load_icon)
            .build();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView attaches the row itself. viewType is ignored,
        // so every row uses the same layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.iguana_item_sound_loveer, parent, false);
        return new PartyRoomViewHolder(itemView);
    }

    /**
     * Same arithmetic as the holder's version: 300 + 400 + value with the defaults, then recorded.
     */
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long total = secondOffset + firstOffset + value;
        recordValue(total);
        return total;
    }

    public void recordValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        InlineOps.appendValue("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The cast assumes the holder came from onCreateViewHolder, and the next cast needs every
        // element of getItems() to be a RoomListData.Item; otherwise a ClassCastException is
        // thrown.
        PartyRoomViewHolder viewHolder = (PartyRoomViewHolder) holder;
        final RoomListData.Item item = (RoomListData.Item) getItems().get(position);

        ImageLoader.getInstance().displayImage(item.getAvatar(), PartyRoomViewHolder.avatarOf(viewHolder), avatarOptions);
        PartyRoomViewHolder.nickOf(viewHolder).setText(item.getNickname());
        // Prefixing "" turns the numeric age into a String, so setText receives text instead of
        // treating an int as a resource id.
        PartyRoomViewHolder.ageOf(viewHolder).setText("" + item.getAge());
        {
            // Gender 0 gets the male icon and background; every other value gets the female ones.
            if (item.getGender() == 0) {
                PartyRoomViewHolder.ageOf(viewHolder).setCompoundDrawablesRelativeWithIntrinsicBounds(holder.itemView.getResources().getDrawable(R.drawable.iguana_gender_man_h24), null, null, null);
                PartyRoomViewHolder.ageOf(viewHolder).setBackgroundResource(R.drawable.iguana_shape_gender_male);
            } else {
                PartyRoomViewHolder.ageOf(viewHolder).setCompoundDrawablesRelativeWithIntrinsicBounds(holder.itemView.getResources().getDrawable(R.drawable.iguana_gender_woman_h24), null, null, null);
                PartyRoomViewHolder.ageOf(viewHolder).setBackgroundResource(R.drawable.iguana_shape_gender_female);
            }
        }
        PartyRoomViewHolder.zoneOf(viewHolder).setText(item.getZone());
        final int roomType;
        {
            // The sub type overrides the room type where it is set
            int baseType = item.getRoomType();
            // Mapping: sub type 8 gives 6, 3 gives 5, 2 gives 4 and 1 gives 3; any other sub type
            // keeps the base room type. For example, sub type 2 with room type 1 shows the
            // mood-draw label, not the singing one.
            roomType = item.getSubType() == 8 ? 6 : item.getSubType() == 3 ? 5 : item.getSubType() == 2 ? 4 : item.getSubType() == 1 ? 3 : baseType;
            // Each case sets both the label text and a start-side icon; a type outside 1 to 6
            // leaves whatever the view already shows.
            switch (roomType) {
                case 1:
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setText(ResourceUtils.getString(R.string.iguana_singing_type));
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_sing, 0, 0, 0);
                    break;
                case 2:
                // Types 2 and 3 share the dating-party label and icon.
                case 3:
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setText(ResourceUtils.getString(R.string.iguana_dating_party));
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_party, 0, 0, 0);
                    break;
                case 4:
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setText(ResourceUtils.getString(R.string.iguana_mood_draw));
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_draw, 0, 0, 0);
                    break;
                case 5:
                    // For type 5, the text and the icon each call isDefaultEnv separately: true
                    // selects the dating-party resources, false the KTV ones.
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setText(ResourceUtils.getString(Strategycentertadvappinfo.isDefaultEnv() ? R.string.iguana_dating_party : R.string.iguana_ktv));
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setCompoundDrawablesRelativeWithIntrinsicBounds(Strategycentertadvappinfo.isDefaultEnv() ? R.drawable.iguana_room_type_party : R.drawable.iguana_room_type_ktv, 0, 0, 0);
                    break;
                case 6:
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setText(ResourceUtils.getString(R.string.iguana_heart_match));
                    PartyRoomViewHolder.roomInfoOf(viewHolder).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_room_type_heart_match, 0, 0, 0);
                    break;
                default: break;
            }
        }
        PartyRoomViewHolder.roomTopicOf(viewHolder).setText(item.getTopic());
        // This choice tests gender 1, while the icon branch above tests 0. A gender other than 0
        // or 1 therefore gets the female icon together with the iguana_find_he string.
        PartyRoomViewHolder.goToRoomButtonOf(viewHolder).setText(ResourceUtils.getString(item.getGender() == 1 ? R.string.iguana_find_she : R.string.iguana_find_he));
        // A new listener is set on every bind and captures the final item, so the button always
        // enters the room of the item bound most recently.
        PartyRoomViewHolder.goToRoomButtonOf(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelsaVex.SelsaVex &= 0xe;
                VideoInfo info = new VideoInfo();
                // The room id is converted to a decimal String and used as the VideoInfo code.
                info.setCode("" + item.getRoomId());
                RoomController.getInstance().enterRoom(info, item.getEntryParams());
            }
        });
    }

}
