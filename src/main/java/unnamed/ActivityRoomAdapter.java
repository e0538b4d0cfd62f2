/*
 * Binds a list of RoomActivity records to room-activity cards in a RecyclerView. bindItem fills
 * each card's gradient, texts, state badge, avatars and cover, and wires its click handlers. The
 * nested ViewHolder looks up the card's views once and keeps their layout-default text colours, so
 * a later bind can restore them on a recycled card. Tapping the card or its join-room text stores
 * the room on RoomController and sends a tracking request. Tapping the enter-name text goes to
 * JoinClickListener, which posts a join request and, through JoinCallback, updates the item in
 * place and asks the adapter to rebind that row.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.presponse.pennyweight.apache.ActivityDescView;
import selraren.greater.safely.keypath.AvatarView;
import selraren.greater.safely.keypath.CoverImageView;

import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class ActivityRoomAdapter extends BaseListAdapter {

    /**
     * One of the two constant terms summed by computeDelay, together with extraDelay; transient
     * keeps both out of Java serialization.
     */
    public transient long baseDelay = 300L;

    public transient long extraDelay = 400L;

    /**
     * Static accessor that JoinCallback uses to reach the adapter's context for its success toast.
     */
    public static Context contextOf(ActivityRoomAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // layout must contain every id the ViewHolder constructor looks up, or the constructor
        // fails on the first missing view it touches.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.iguana_item_activity_room, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * Fills one holder from the item at position. Holders are reused across rows, so the branches
     * below set both sides of a visibility or colour choice rather than only one, and the final
     * gameType branch puts back the cached default colours.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        SelsaVex.SelsaVex &= 0xe;
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The cast assumes each item in getItems() is a RoomActivity; position indexes that same
        // list.
        final RoomActivityData.RoomActivity roomActivity = (RoomActivityData.RoomActivity) getItems().get(position);
        // The gradient is built only when both colours are present; otherwise setBackground is not
        // called here.
        if (!TextUtils.isEmpty(roomActivity.getStartColor()) && !TextUtils.isEmpty(roomActivity.getEndColor())) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius((float) Dimens.dpToPixels(10.0f));
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            // The start colour is listed twice, so the three stops sit at 0, 0.5 and 1: the top
            // half is solid start colour and only the bottom half blends to the end colour.
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            gradientDrawable.setColors(new int[]{Color.parseColor(roomActivity.getStartColor()), Color.parseColor(roomActivity.getStartColor()), Color.parseColor(roomActivity.getEndColor())});
            ViewHolder.getBackground(viewHolder).setBackground(gradientDrawable);
        }
        ViewHolder.getGameModeText(viewHolder).setText(roomActivity.getGameMode());
        // The end colour tints the game-mode, enter-name and join-room texts. The joined state and
        // gameType 13 further down can override parts of this.
        if (!TextUtils.isEmpty(roomActivity.getEndColor())) {
            ViewHolder.getGameModeText(viewHolder).setTextColor(Color.parseColor(roomActivity.getEndColor()));
            ViewHolder.getEnterNameText(viewHolder).setTextColor(Color.parseColor(roomActivity.getEndColor()));
            ViewHolder.getJoinRoomText(viewHolder).setTextColor(Color.parseColor(roomActivity.getEndColor()));
        }
        ImageLoader.getInstance().displayImage(roomActivity.getGameIconUrl(), ViewHolder.getGameModeIcon(viewHolder), ImageConfig.DEFAULT);
        // State 0 offers the enter-name action. Any other value, including states the switch below
        // does not know, shows join-room instead.
        if (roomActivity.getState() == 0) {
            ViewHolder.getEnterNameText(viewHolder).setVisibility(View.VISIBLE);
            ViewHolder.getJoinRoomText(viewHolder).setVisibility(View.GONE);
        } else {
            ViewHolder.getEnterNameText(viewHolder).setVisibility(View.GONE);
            ViewHolder.getJoinRoomText(viewHolder).setVisibility(View.VISIBLE);
        }
        // The listener captures roomActivity and the bind-time position. The request sends
        // position + 1 as a 1-based slot, so the first card reports 1.
        ViewHolder.getJoinRoomText(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                VideoInfo videoInfo = new VideoInfo();
                // The room id is converted to its decimal string form to serve as the VideoInfo
                // code.
                videoInfo.setCode("" + roomActivity.getRoomId());
                RoomController.getInstance().setRoomInfo(videoInfo);
                // Sends a tracking request whose keys and values are resolved through
                // StringResolver, plus the 1-based card index.
                CommonUtils.sendRequest("AQ4EQzYEGF4X=",
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                        .put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("ldXVy8bJh5rJkfPbiMm/gPHy="))
                        .put(StringResolver.decode("AQ4EQzYfE0oXBg==="), String.valueOf(position + 1)), "");
            }
        });
        ViewHolder viewHolder2 = viewHolder;
        // A tap anywhere else on the card does exactly what the join-room text does.
        viewHolder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setCode("" + roomActivity.getRoomId());
                RoomController.getInstance().setRoomInfo(videoInfo);
                CommonUtils.sendRequest("AQ4EQzYEGF4X=",
                        new EventParams.TrackBuilder(StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                        .put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("ldXVy8bJh5rJkfPbiMm/gPHy="))
                        .put(StringResolver.decode("AQ4EQzYfE0oXBg==="), String.valueOf(position + 1)), "");
            }
        });
        // A joined item shows the registered label and is disabled, which also makes
        // JoinClickListener ignore later taps. For a joined item, the dimmed colour replaces the
        // end colour set above.
        ViewHolder.getEnterNameText(viewHolder).setText(ResourceUtils.getString(roomActivity.isJoined() ? R.string.iguana_registered : R.string.iguana_enter_name));
        ViewHolder.getEnterNameText(viewHolder).setEnabled(!roomActivity.isJoined());
        if (roomActivity.isJoined()) {
            ViewHolder.getEnterNameText(viewHolder).setTextColor(this.context.getResources().getColor(R.color.iguana_pure_white_80));
        }

        // A new listener is created on each bind and carries the current item and position, so a
        // join result updates the item this row showed when it was bound.
        ViewHolder.getEnterNameText(viewHolder).setOnClickListener(new JoinClickListener(this, roomActivity, position));
        ViewHolder.getActivityDesc(viewHolder).setProgress(roomActivity.getProgress());
        // post defers the comparison until after this bind returns, rather than reading the
        // description view's fields mid-bind.
        ViewHolder.getActivityDesc(viewHolder).getView().post(new Runnable() {
            @Override
            public void run() {
                SelsaVex.SelsaVex &= 0xe;
                // Show the "all text" toggle only when the description overflows
                ViewHolder.getAllText(viewHolder).setVisibility(ViewHolder.getActivityDesc(viewHolder).progress > ViewHolder.getActivityDesc(viewHolder).maxProgress ? View.VISIBLE : View.GONE);
            }
        });
        // Zero means no resource. A state outside 0 to 2 leaves backgroundRes at 0, which clears
        // the badge background, and textRes at 0, which takes the empty-text branch below.
        int backgroundRes = 0;
        int textRes = 0;
        switch (roomActivity.getState()) {
            case 0:
                backgroundRes = R.drawable.iguana_shape_activity_state_notice;
                textRes = R.string.iguana_activity_state_notice;
                break;
            case 1:
                backgroundRes = R.drawable.iguana_shape_activity_state_ready;
                textRes = R.string.iguana_activity_state_ready;
                break;
            case 2:
                backgroundRes = R.drawable.iguana_shape_activitying_state;
                textRes = R.string.iguana_activitying_state;
                break;
        }
        ViewHolder.getActivityStateText(viewHolder).setBackgroundResource(backgroundRes);
        if (textRes != 0) {
            ViewHolder.getActivityStateText(viewHolder).setText(textRes);
        } else {
            ViewHolder.getActivityStateText(viewHolder).setText("");
        }
        // Each of the three avatar slots shows only if the list has an entry at its index. For
        // example, two avatars show slots 1 and 2 and hide slot 3, and a null or empty list hides
        // all three. Entries past the third are never shown.
        if (roomActivity.getAvatars() == null || roomActivity.getAvatars().size() <= 0) {
            ViewHolder.getAvatar1(viewHolder).setVisibility(View.GONE);
        } else {
            ViewHolder.getAvatar1(viewHolder).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(((RoomActivityData.RoomActivity.Avatar) roomActivity.getAvatars().get(0)).getAvatarUrl(), ViewHolder.getAvatar1(viewHolder).getAvatarView());
        }

        if (roomActivity.getAvatars() == null || roomActivity.getAvatars().size() <= 1) {
            ViewHolder.getAvatar2(viewHolder).setVisibility(View.GONE);
        } else {
            ViewHolder.getAvatar2(viewHolder).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(((RoomActivityData.RoomActivity.Avatar) roomActivity.getAvatars().get(1)).getAvatarUrl(), ViewHolder.getAvatar2(viewHolder).getAvatarView());
        }
        if (roomActivity.getAvatars() == null || roomActivity.getAvatars().size() <= 2) {
            ViewHolder.getAvatar3(viewHolder).setVisibility(View.GONE);
        } else {
            ViewHolder.getAvatar3(viewHolder).setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(((RoomActivityData.RoomActivity.Avatar) roomActivity.getAvatars().get(2)).getAvatarUrl(), ViewHolder.getAvatar3(viewHolder).getAvatarView());
        }

        ViewHolder.getRoomNameText(viewHolder).setText(roomActivity.getRoomName());
        // The format string comes from StringResolver and receives the start and end dates as its
        // two arguments.
        ViewHolder.getDateText(viewHolder).setText(String.format(StringResolver.decode("VhJLA0lVEg==="), roomActivity.getStartDate(), roomActivity.getEndDate()));
        // The online count fills a localized template, while the member count goes, unformatted,
        // to olUsersText below.
        ViewHolder.getUsersNumText(viewHolder).setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_activity_room_ol_users), Integer.valueOf(roomActivity.getOnlineCount())));
        ImageLoader.getInstance().loadImage(roomActivity.getCoverUrl(), ViewHolder.getRoomCover(viewHolder));
        ViewHolder.getOlUsersText(viewHolder).setText(String.valueOf(roomActivity.getMemberCount()));
        // gameType 13 gets its own trailing drawable here and black texts below. Other types get
        // the other drawable and the colours cached by the ViewHolder.
        ViewHolder.getUsersNumText(viewHolder).setCompoundDrawablesWithIntrinsicBounds(0, 0, roomActivity.getGameType() == 13 ? R.drawable.iguana_birthday_party_act_more : R.drawable.iguana_party_act_more, 0);
        if (roomActivity.getGameType() == 13) {
            ViewHolder.getRoomNameText(viewHolder).setTextColor(this.context.getResources().getColor(R.color.iguana_black));
            ViewHolder.getDateText(viewHolder).setTextColor(this.context.getResources().getColor(R.color.iguana_black));
            ViewHolder.getActivityStateText(viewHolder).setTextColor(this.context.getResources().getColor(R.color.iguana_black));
            ViewHolder.getActivityDesc(viewHolder).setTextColor(this.context.getResources().getColor(R.color.iguana_black));
            ViewHolder.getGameModeText(viewHolder).setTextColor(this.context.getResources().getColor(R.color.iguana_black));
            ViewHolder.getUsersNumText(viewHolder).setTextColor(Color.parseColor(StringResolver.decode("UFlYHCpCIx1E=")));
        } else {
            // Restoring the cached ColorStateLists undoes black text left on this holder by an
            // earlier gameType 13 row.
            ViewHolder.getRoomNameText(viewHolder).setTextColor(viewHolder.roomNameColors);
            ViewHolder.getDateText(viewHolder).setTextColor(viewHolder.dateColors);
            ViewHolder.getActivityStateText(viewHolder).setTextColor(viewHolder.stateColors);
            ViewHolder.getActivityDesc(viewHolder).setTextColor(Color.WHITE);
            ViewHolder.getUsersNumText(viewHolder).setTextColor(viewHolder.usersNumColors);
            // The game-mode text gets its default colour back only when no end colour was applied
            // above, so the end colour wins for types other than 13.
            if (TextUtils.isEmpty(roomActivity.getEndColor())) {
                ViewHolder.getGameModeText(viewHolder).setTextColor(viewHolder.gameModeColors);
            }
        }
    }

    /**
     * Sums extraDelay, baseDelay and offset, then logs the total. With the defaults, offset 100
     * gives 400 + 300 + 100 = 800.
     */
    public long computeDelay(long offset) {
        SelsaVex.SelsaVex &= 0xe;
        long total = this.extraDelay + this.baseDelay + offset;
        logDelay(total);
        return total;
    }

    /**
     * Hands the delay to LogHelper with a literal tag, a suffix resolved through StringResolver,
     * and a fresh StringBuilder.
     */
    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        LogHelper.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    /**
     * Holds one card's views, looked up once per inflated item, plus the default text colours
     * captured before any bind changes them. The static getters below return these fields to
     * bindItem and the listeners.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView allText;

        public final RelativeLayout background;

        public final TextView olUsersText;

        public final CoverImageView roomCover;

        public final TextView roomNameText;

        public final TextView dateText;

        public final TextView stateText;

        public final ActivityDescView descText;

        public final AvatarView avatar1;

        public final AvatarView avatar2;

        public final AvatarView avatar3;

        public final TextView usersNumText;

        public final TextView enterNameText;

        public final TextView joinRoomText;

        public final ImageView gameModeIcon;

        public final TextView gameModeText;

        /**
         * Default colours read from the layout in the constructor; bindItem sets them back on rows
         * whose gameType is not 13.
         */
        private final ColorStateList roomNameColors;

        private final ColorStateList dateColors;

        private final ColorStateList stateColors;

        private final ColorStateList usersNumColors;

        private final ColorStateList gameModeColors;

        public transient long baseDelay = 300L;

        public transient long extraDelay = 400L;

        /**
         * Same defaults and arithmetic as the adapter's computeDelay, applied to this holder's own
         * fields.
         */
        public long computeDelay(long offset) {
            SelsaVex.SelsaVex &= 0xe;
            long total = this.extraDelay + this.baseDelay + offset;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            LogHelper.logValue("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }

        /**
         * The text colours must be read here, right after lookup, because bindItem later
         * overwrites them.
         */
        public ViewHolder(View view) {
            super(view);
            this.allText = view.findViewById(R.id.iguana_tv_all_text);
            this.allText.setText(ResourceUtils.getString(R.string.iguana_all_text));
            // Each tap toggles the description and flips its selected flag. The label then reads
            // pack-up while selected and all-text otherwise, so the two stay in step as long as
            // only this listener changes the selection.
            this.allText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelsaVex.SelsaVex &= 0xe;
                    ViewHolder viewHolder = ViewHolder.this;
                    getActivityDesc(viewHolder).toggle();
                    getActivityDesc(viewHolder).setSelected(!getActivityDesc(viewHolder).isSelected());
                    getAllText(viewHolder).setText(ResourceUtils.getString(getActivityDesc(viewHolder).isSelected() ? R.string.iguana_pack_up : R.string.iguana_all_text));
                }
            });
            this.background = view.findViewById(R.id.iguana_rl_bg);
            this.olUsersText = view.findViewById(R.id.iguana_tv_ol_users);
            this.roomCover = view.findViewById(R.id.iguana_riv_room_cover);
            // -1 as a colour int is 0xFFFFFFFF, opaque white, so the cover gets a 1.34 white
            // border and the avatars below get 1.0 white borders.
            this.roomCover.setBorder(1.34f, -1);
            this.roomNameText = view.findViewById(R.id.iguana_tv_room_name);
            this.dateText = view.findViewById(R.id.iguana_tv_avtivity_date);
            this.stateText = view.findViewById(R.id.iguana_tv_avtivity_state);
            this.roomNameColors = this.roomNameText.getTextColors();
            this.dateColors = this.dateText.getTextColors();
            this.stateColors = this.stateText.getTextColors();
            this.descText = view.findViewById(R.id.iguana_tv_avtivity_des);
            // The description starts white at size 13, capped at two lines. Binds for gameType 13
            // switch it to black, and other binds set it to white again.
            this.descText.setAlignment(0);
            this.descText.setTextColor(Color.WHITE);
            this.descText.setTextSize(13);
            this.descText.setMaxLines(2);
            this.avatar1 = view.findViewById(R.id.iguana_riv_user_avatar_1);
            this.avatar2 = view.findViewById(R.id.iguana_riv_user_avatar_2);
            this.avatar3 = view.findViewById(R.id.iguana_riv_user_avatar_3);
            this.avatar1.setBorder(1.0f, -1);
            this.avatar2.setBorder(1.0f, -1);
            this.avatar3.setBorder(1.0f, -1);
            this.usersNumText = view.findViewById(R.id.iguana_tv_users_num);
            this.usersNumColors = this.usersNumText.getTextColors();
            this.enterNameText = view.findViewById(R.id.iguana_tv_enter_name);
            this.joinRoomText = view.findViewById(R.id.iguana_tv_join_room);
            this.gameModeIcon = (ImageView) ViewHelper.setTextAndFind(R.string.iguana_join_room, this.joinRoomText, view, R.id.iguana_iv_game_mode);
            this.gameModeText = view.findViewById(R.id.iguana_tv_game_mode);
            this.gameModeColors = this.gameModeText.getTextColors();
        }

        /**
         * Static accessors used by bindItem and the listeners; each one returns a single view
         * field unchanged.
         */
        public static RelativeLayout getBackground(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.background;
        }

        public static TextView getGameModeText(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.gameModeText;
        }

        public static AvatarView getAvatar2(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.avatar2;
        }

        public static AvatarView getAvatar3(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.avatar3;
        }

        public static TextView getRoomNameText(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.roomNameText;
        }

        public static TextView getDateText(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.dateText;
        }

        public static TextView getUsersNumText(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.usersNumText;
        }

        public static CoverImageView getRoomCover(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.roomCover;
        }

        public static TextView getOlUsersText(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.olUsersText;
        }

        public static TextView getEnterNameText(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.enterNameText;
        }

        public static TextView getJoinRoomText(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.joinRoomText;
        }

        public static ImageView getGameModeIcon(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.gameModeIcon;
        }

        public static ActivityDescView getActivityDesc(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.descText;
        }

        public static TextView getAllText(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.allText;
        }

        public static TextView getActivityStateText(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.stateText;
        }

        public static AvatarView getAvatar1(ViewHolder viewHolder) {
            SelsaVex.SelsaVex &= 0xe;
            return viewHolder.avatar1;
        }
    }

    /**
     * Handles taps on the enter-name text for one item and keeps the adapter, item and bind-time
     * position that JoinCallback later uses.
     */
    public static final class JoinClickListener implements View.OnClickListener {
        private final ActivityRoomAdapter adapter;
        private final RoomActivityData.RoomActivity item;
        private final int position;

        public JoinClickListener(ActivityRoomAdapter adapter, RoomActivityData.RoomActivity roomActivity, int position) {
            this.adapter = adapter;
            this.item = roomActivity;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            SelsaVex.SelsaVex &= 0xe;
            // The view is disabled once the item is joined (see bindItem), so a tap on a joined
            // row sends nothing.
            if (view.isEnabled()) {
                new EventParams.TrackBuilder(StringResolver.decode("EhEbcRoFA10RBhARBDRPCgQIWBsAAA==="))
                        .put(StringResolver.decode("Aw4YRx0ZDkA=="), StringResolver.decode("ldXQy+PYiIzjnfjg="))
                        .put(StringResolver.decode("BxgbSw==="), String.valueOf(this.item.getGameType())).build().send();
                // The dialog stays up until JoinCallback dismisses it, on success or on failure.
                DialogHelper.showDialog(ActivityRouter.getTopActivity());

                // The request body is built from the item's room id and its extra data.
                HashMap<String, Object> build = ParamFactory.build(this.item.getRoomId(), this.item.getExtra());
                HttpClient2.post(AppConfig.joinActivityPath, build, new JoinCallback(this));
            }
        }

        public static final class JoinCallback extends ResponseConverter<ApiResponse<JSONObject>> {
            private final JoinClickListener clickListener;

            public JoinCallback(JoinClickListener joinClickListener) {
                this.clickListener = joinClickListener;
            }

            /**
             * Always dismisses the dialog first. Only a response whose isSuccess is true marks the
             * item joined, adds one to the online count and appends an avatar for the current
             * user.
             */
            public void onSuccess(int requestCode, ApiResponse<JSONObject> apiResponse, int extraCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (apiResponse.isSuccess()) {
                    this.clickListener.item.setJoined(true);
                    this.clickListener.item.setOnlineCount(this.clickListener.item.getOnlineCount() + 1);
                    // A null avatar list is replaced with an empty one so the add below has a list
                    // to append to.
                    if (this.clickListener.item.getAvatars() == null) {
                        this.clickListener.item.setAvatars(new ArrayList());
                    }
                    RoomActivityData.RoomActivity.Avatar avatar = new RoomActivityData.RoomActivity.Avatar();
                    // Without a current account the avatar is still appended, just with no URL
                    // set.
                    if (AccountStore.getInstance().getCurrentInfo() != null) {
                        avatar.setAvatarUrl(AccountStore.getInstance().getCurrentInfo().getAvatarUrl());
                    }
                    this.clickListener.item.getAvatars().add(avatar);
                    // Rebinding the row at the bind-time position shows the registered label and
                    // the new count. The new avatar appears only if it lands in one of the first
                    // three slots.
                    this.clickListener.adapter.notifyItemChangedAt(this.clickListener.position);
                    ToastHelper.show(ActivityRoomAdapter.contextOf(this.clickListener.adapter), ResourceUtils.getString(R.string.iguana_join_activity_success));
                }
            }

            @Override
            public void onFailure(int requestCode, String message, int extraCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
            }

            /**
             * Responses delivered here go to onSuccess, which itself checks isSuccess.
             */
            @Override
            public void onResponse(int requestCode, ApiResponse<JSONObject> result, int extraCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                onSuccess(requestCode, result, extraCode, tag);
            }
        }
    }
}
