package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.safely.AppEnvironment;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;
import selraren.greater.safely.keypath.AvatarView;
import selraren.greater.safely.keypath.NickNameLayout;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Adapter for the message list; every row uses one layout, and bindItem picks the binding by
 * userId first, then by type.
 */
public final class MessageListAdapter2 extends BaseListAdapter<ChatMessage> {

    /**
     * Looks up all child views once, and applies the nickname text size and bold face once per
     * holder rather than on every bind.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {

        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        /**
         * Adds both fixed delays to the argument, e.g. 400 + 300 + 100 = 800, and logs the total;
         * long addition wraps silently on overflow.
         */
        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            long total = longDelay + shortDelay + delay;
            logDelay(total);
            return total;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringDecoder.decode("OiY+bycx=");
            LogUtils.logWithBuilder("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }
        public final TextView locationText;
        public final AvatarView icon;
        public final TextView unreadBadge;
        public final LinearLayout actionRow;
        public final ImageView inRoomIcon;
        public final ImageView onlineIcon;
        public final NickNameLayout nickLayout;
        public final TextView actionView;
        public final TextView timeText;

        public MessageViewHolder(View view) {
            super(view);
            this.locationText = view.findViewById(R.id.iguana_tv_location);
            this.icon = view.findViewById(R.id.iguana_msg_list_item_icon);
            // Starts each new holder with no avatar so nothing shows before the first bind sets
            // one.
            this.icon.clearAvatar();
            this.unreadBadge = view.findViewById(R.id.iguana_msg_list_item_unread);
            this.actionRow = view.findViewById(R.id.iguana_rl_action);
            this.inRoomIcon = view.findViewById(R.id.iguana_iv_in_the_room);
            this.onlineIcon = view.findViewById(R.id.iguana_tv_on_line);
            this.nickLayout = view.findViewById(R.id.iguana_nick_layout);
            this.nickLayout.setNickColor(AppEnvironment.requireInstance().getResources().getColor(R.color.iguana_t1));
            this.nickLayout.getNickView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            this.nickLayout.getNickView().setTypeface(Typeface.DEFAULT_BOLD);
            this.actionView = view.findViewById(R.id.iguana_msg_list_item_action);
            this.timeText = view.findViewById(R.id.iguana_msg_list_item_time);
        }
    }

    public final Context context;
    public transient long shortDelay = 300L;
    public transient long longDelay = 400L;

    public MessageListAdapter2(Context context) {
        super();
        this.context = context;
    }

    /**
     * Same sum as the holder's version, e.g. delay 0 gives 700, logged before it is returned.
     */
    public long computeDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        long total = longDelay + shortDelay + delay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        LogUtils.logWithBuilder("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
    }

    /**
     * Every notice binder below collapses its row in the default environment and returns before
     * setting any content.
     */
    private void bindFamilyNotice(MessageViewHolder holder, ChatMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        if (AppEnvironment.isDefaultEnv()) {
            // Collapse the row, keeping its original layout params in the tag for later restoring
            holder.itemView.setVisibility(View.GONE);
            View itemView = holder.itemView;
            // Saves the params only if the tag is empty, so collapsing again never overwrites the
            // original params with the 0x0 ones.
            if (itemView.getTag() == null) {
                itemView.setTag(itemView.getLayoutParams());
            }
            itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        holder.nickLayout.setNickTextRes(R.string.iguana_family_notice, false);
        int color = context.getResources().getColor(R.color.iguana_black);
        holder.nickLayout.setNickColor(color);
        AvatarView icon = holder.icon;
        icon.setAvatarRes(R.drawable.iguana_family_notice);
        // Notice avatars drop any chat click listener left on this recycled holder.
        icon.setOnClickListener(null);
        holder.actionView.setText(message.content);
    }

    private void bindHelperNotice(MessageViewHolder holder, ChatMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        if (AppEnvironment.isDefaultEnv()) {
            holder.itemView.setVisibility(View.GONE);
            View itemView = holder.itemView;
            if (itemView.getTag() == null) {
                itemView.setTag(itemView.getLayoutParams());
            }
            itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        holder.nickLayout.setNickTextRes(R.string.iguana_helper, false);
        int color = context.getResources().getColor(R.color.iguana_black);
        holder.nickLayout.setNickColor(color);
        AvatarView icon = holder.icon;
        icon.setAvatarRes(R.drawable.iguana_helper);
        icon.setOnClickListener(null);
        holder.actionView.setText(message.content);
    }

    private void bindNewFansNotice(MessageViewHolder holder, ChatMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        if (AppEnvironment.isDefaultEnv()) {
            holder.itemView.setVisibility(View.GONE);
            View itemView = holder.itemView;
            if (itemView.getTag() == null) {
                itemView.setTag(itemView.getLayoutParams());
            }
            itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        holder.nickLayout.setNickTextRes(R.string.iguana_new_fans, false);
        int color = context.getResources().getColor(R.color.iguana_black);
        holder.nickLayout.setNickColor(color);
        AvatarView icon = holder.icon;
        icon.setAvatarRes(R.drawable.iguana_follow_icon);
        icon.setOnClickListener(null);
        holder.actionView.setText(message.content);
    }

    private void bindRecruitHubNotice(MessageViewHolder holder, ChatMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        if (AppEnvironment.isDefaultEnv()) {
            holder.itemView.setVisibility(View.GONE);
            View itemView = holder.itemView;
            if (itemView.getTag() == null) {
                itemView.setTag(itemView.getLayoutParams());
            }
            itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        holder.nickLayout.setNickTextRes(R.string.iguana_recruit_hub, false);
        int color = context.getResources().getColor(R.color.iguana_black);
        holder.nickLayout.setNickColor(color);
        holder.icon.setAvatarRes(R.drawable.iguana_recruit);
        holder.actionView.setText(message.content);
    }

    private void bindRoamMessage(MessageViewHolder holder, ChatMessage message) {
        SelsaVex.SelsaVex &= 0xe;
        if (AppEnvironment.isDefaultEnv()) {
            holder.itemView.setVisibility(View.GONE);
            View itemView = holder.itemView;
            if (itemView.getTag() == null) {
                itemView.setTag(itemView.getLayoutParams());
            }
            itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
            return;
        }
        holder.nickLayout.setNickTextRes(R.string.iguana_roam_msg, false);
        int color = context.getResources().getColor(R.color.iguana_black);
        holder.nickLayout.setNickColor(color);
        AvatarView icon = holder.icon;
        icon.setAvatarRes(R.drawable.iguana_roam_msg);
        icon.setOnClickListener(null);
        holder.actionView.setText(message.content);
    }

    /**
     * Static accessor for the adapter's context, used by the click listener in bindChatItem.
     */
    public static Context getContext(MessageListAdapter2 adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.context;
    }

    /**
     * Binds an ordinary chat row; params is the action row's layout params and may have its top
     * margin cleared here.
     */
    private void bindChatItem(MessageViewHolder holder, ChatMessage message, LinearLayout.LayoutParams params) {
        SelsaVex.SelsaVex &= 0xe;
        if (AppEnvironment.isDefaultEnv()) {
            // Restore the layout params saved when the row was collapsed
            holder.itemView.setVisibility(View.VISIBLE);
            View itemView = holder.itemView;
            Object tag = itemView.getTag();
            // Only a LayoutParams tag is restored; any other tag is ignored.
            if (tag != null && tag instanceof ViewGroup.LayoutParams) {
                itemView.setLayoutParams((ViewGroup.LayoutParams) tag);
            }
        }
        holder.locationText.setVisibility(View.VISIBLE);
        holder.locationText.setCompoundDrawablesRelative(null, null, null, null);
        Context context = this.context;
        int color = context.getResources().getColor(R.color.iguana_black);
        NickNameLayout nickLayout = holder.nickLayout;
        nickLayout.setNickColor(color);
        String nickname = message.nick;
        nickLayout.setNickTextAndColor(nickname == null ? "" : nickname, false);
        nickLayout.setCpVisible(message.cpVisible);
        nickLayout.setContainerLevel(message.containerLevel);
        String avatarUrl = message.avatar;
        AvatarView icon = holder.icon;
        icon.setAvatarUrl(avatarUrl);
        icon.setAvatarRatioColor(0.67F, Color.parseColor(StringDecoder.decode("UCdbaFk2UQ===")));
        // The listener reads the message captured at bind time, so each rebind must replace it.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelsaVex.SelsaVex &= 0xe;
                ChatMessage chatMessage = message;
                // A nonzero targetUserId opens video info, with the user id as its decimal string
                // as the code; otherwise the chat for userId opens.
                if (chatMessage != null && chatMessage.targetUserId != 0) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setCode("" + chatMessage.targetUserId);
                    RoomController.getInstance().enterRoom(videoInfo, chatMessage.userId);
                    CommonUtils.sendRequest("AQ4EQzYfE0oXBg===",
                            new EventParams.TrackBuilder(StringDecoder.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                            .withParam(StringDecoder.decode("AQ4EQzYVD1oAFRcQBA==="), StringDecoder.decode("lv3DyOHPhrrakvHEhM+ajPPu=")), "");
                } else if (chatMessage != null) {
                    FxzoomblurparamsActivity.start(MessageListAdapter2.getContext(MessageListAdapter2.this), chatMessage.userId);
                }
            }
        });
        // The in-room icon takes precedence; the online icon is only considered when targetUserId
        // is 0.
        if (message.targetUserId != 0) {
            holder.inRoomIcon.setVisibility(View.VISIBLE);
        } else {
            int[] badges = message.badges;
            // Only the first badge matters: 0 shows the online icon, anything else hides it, and a
            // null or empty array leaves it hidden from bindItem.
            if (badges != null && badges.length > 0) {
                int visibility = badges[0] == 0 ? View.VISIBLE : View.GONE;
                holder.onlineIcon.setVisibility(visibility);
            }
        }
        boolean courting = message.isCourting();
        TextView actionView = holder.actionView;
        // The courting layout needs a nickname; without one the row falls back to the plain
        // content text.
        if (courting && !TextUtils.isEmpty(message.nick)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            CharSequence tagSpan = UrlSpansKt2.createUrlSpan(message.spanSource, Dimens.toPx(19.0F), Dimens.toPx(19.0F), R.drawable.iguana_msg_list_tag);
            spannableStringBuilder.append(tagSpan);
            spannableStringBuilder.append(message.nick);
            // Colours the nickname, from the end of the tag span to the current end; text typed at
            // either edge is not coloured.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColorRes(AppEnvironment.requireInstance(), R.color.iguana_a1)),
                    tagSpan.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String tip = ResourceUtils.getString(R.string.iguana_courting_tip);
            spannableStringBuilder.append(tip);
            // Colours just the tip, the last tip.length() characters.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("UFkIFlBJVA==="))),
                    spannableStringBuilder.length() - tip.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            actionView.setText(spannableStringBuilder);
            // The courting row drops the top margin that bindItem set on the action row.
            params.topMargin = 0;
            nickLayout.setCourtingVisible(true);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Content is shortened by TextTruncator with a limit of 18.
            spannableStringBuilder.append(TextTruncator.truncate(context, message.content, 18));
            nickLayout.setCourtingVisible(false);
            actionView.setText(spannableStringBuilder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        if (viewType != -44) {
            return createFixedHolder(viewType);
        }
        MessageViewHolder holder;
        // -44 is the only view type getItemViewType returns, so every row inflates the same
        // layout.
        if (viewType == -44) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.iguana_msg_list_item, parent, false);
            holder = new MessageViewHolder(view);
        } else {
            holder = null;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        if (fixedViewType(position) != 0) {
            return fixedViewType(position);
        }
        ChatMessage item = this.getItem(position - getHeaderCount());
        // Every position reports the same view type regardless of the item.
        return -44;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Resets shared state first, because recycled holders keep the margin, icons and nickname
        // extras from their previous item.
        SelsaVex.SelsaVex &= 0xe;
        ChatMessage rawItem = this.getItem(position);
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.actionRow.getLayoutParams();
        layoutParams.topMargin = Dimens.messageTopMargin;
        NickNameLayout nickLayout = viewHolder.nickLayout;
        nickLayout.setCpVisible(false);
        nickLayout.setContainerLevel(0);
        viewHolder.inRoomIcon.setVisibility(View.GONE);
        viewHolder.onlineIcon.setVisibility(View.GONE);
        viewHolder.locationText.setVisibility(View.GONE);
        // userId 10000 always binds as the helper notice, whatever the item's type.
        if (rawItem.userId == 10000) {
            this.bindHelperNotice(viewHolder, rawItem);
        } else {
            int type = rawItem.type;
            if (type == 3000) {
                this.bindRecruitHubNotice(viewHolder, rawItem);
            } else if (type == 2456) {
                this.bindNewFansNotice(viewHolder, rawItem);
            } else if (type == 1234) {
                this.bindRoamMessage(viewHolder, rawItem);
            } else if (type == 2000) {
                this.bindFamilyNotice(viewHolder, rawItem);
            } else {
                this.bindChatItem(viewHolder, rawItem, layoutParams);
            }
        }
        int unreadCount = rawItem.unreadCount;
        TextView unreadBadge = viewHolder.unreadBadge;
        if (unreadCount > 0) {
            // Counts above 99 show a fixed capped label instead of the number; zero or negative
            // hides the badge.
            if (unreadCount > 99) {
                unreadBadge.setText(StringDecoder.decode("SlhA="));
            } else {
                unreadBadge.setText(String.valueOf(unreadCount));
            }
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.GONE);
        }
        String time = TimeFormatter.formatRelativeShort(rawItem.time);
        viewHolder.timeText.setText(time);
    }
}
