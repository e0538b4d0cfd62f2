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

import java.util.List;

import selraren.greater.presponse.nuan.identity.PlaymodeviewcontrollerdelegateView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.AfstreamingmultipartformdataLayout;
import selraren.greater.safely.keypath.ValbumpreviewsView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Conversation list. Every row uses one view type and one layout, and the userId and type fields
 * decide what the row shows.
 */
public final class MessageListAdapter extends BaseAdapter2 {
    public transient long baseOffset = 300L;
    public transient long extraOffset = 400L;
    public final Context hostContext;
    public final List<ChatMessage> items;
    
    /**
     * The caller's list is kept in items. moveSelfToTop reorders that same list in place.
     */
    public MessageListAdapter(Context context, List<ChatMessage> list) {
        this.hostContext = context;
        this.items = list;
        this.setNewInstance(list);
    }

    /**
     * Fixed label, icon and black nick colour. The body is the message content unchanged.
     */
    private void bindFansItem(MessageViewHolder viewHolder, ChatMessage chatMessage) {
        SelsaVex.SelsaVex &= 0xe;
        viewHolder.nickLayout.setNickTextResource(R.string.iguana_new_fans, false);
        int color = this.hostContext.getResources().getColor(R.color.iguana_black);
        viewHolder.nickLayout.setNickColor(color);
        viewHolder.iconView.setAvatarResource(R.drawable.iguana_follow_icon);
        viewHolder.actionView.setText(chatMessage.content);
    }

    private void bindHelperItem(MessageViewHolder viewHolder, ChatMessage chatMessage) {
        SelsaVex.SelsaVex &= 0xe;
        viewHolder.nickLayout.setNickTextResource(R.string.iguana_helper, false);
        int color = this.hostContext.getResources().getColor(R.color.iguana_black);
        viewHolder.nickLayout.setNickColor(color);
        viewHolder.iconView.setAvatarResource(R.drawable.iguana_helper);
        viewHolder.actionView.setText(chatMessage.content);
    }

    /**
     * Regular conversation row: location, nick, level, avatar, presence icon, then either a
     * courting line or truncated content.
     */
    private void bindMessageItem(MessageViewHolder viewHolder, ChatMessage chatMessage, LinearLayout.LayoutParams actionRowParams) {
        SelsaVex.SelsaVex &= 0xe;
        viewHolder.locationView.setVisibility(View.VISIBLE);
        // Values above 100.0 show the precomputed displayValue. Anything else shows the number
        // followed by a suffix; for example, 42.5 becomes "42.5" plus the suffix.
        String valueText = chatMessage.getValue() > 100.0 ? chatMessage.displayValue : chatMessage.getValue() + StringResolver.decode("OAw==");
        viewHolder.locationView.setText(valueText);
        int color = this.hostContext.getResources().getColor(R.color.iguana_black);
        viewHolder.nickLayout.setNickColor(color);
        String courtingText = chatMessage.nick;
        AfstreamingmultipartformdataLayout nickLayout = viewHolder.nickLayout;
        // A null courtingText becomes "", so the nick layout never receives null.
        if (courtingText == null) {
            courtingText = "";
        }
        nickLayout.setNickTextAndColor(courtingText, false);
        viewHolder.nickLayout.setCpVisible(chatMessage.highlighted);
        viewHolder.nickLayout.setContainerLevel(chatMessage.containerLevel);
        viewHolder.iconView.setAvatarUrl(chatMessage.avatar);
        // A non-zero flag shows the in-room icon and skips the online check. Otherwise, the online
        // icon shows only when the first iconFlags entry is 0. If iconFlags is null or empty, both
        // icons stay hidden from the reset in bindItem.
        if (chatMessage.flag != 0) {
            viewHolder.inRoomIcon.setVisibility(View.VISIBLE);
        } else if (chatMessage.iconFlags != null && chatMessage.iconFlags.length > 0) {
            viewHolder.onlineIcon.setVisibility(chatMessage.iconFlags[0] == 0 ? View.VISIBLE : View.GONE);
        }
        // The courting line needs both isCourting() and non-empty text; if either is missing, the
        // plain content path runs.
        if (chatMessage.isCourting() && !TextUtils.isEmpty(chatMessage.nick)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            CharSequence urlSpan = UrlSpansKt2.createUrlSpan(chatMessage.tagUrl, Dimens.dp(19.0f), Dimens.dp(19.0f), R.drawable.iguana_msg_list_tag);
            spannableStringBuilder.append(urlSpan);
            spannableStringBuilder.append(chatMessage.nick);
            // This colour covers only the courting text. It runs from the end of the tag span to the
            // current end and does not spread onto the tip appended next.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColorRes(Strategycentertadvappinfo.requireInstance(), R.color.iguana_a1)), urlSpan.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String tip = ResourceUtils.getString(R.string.iguana_courting_tip);
            spannableStringBuilder.append(tip);
            // The start is computed after the append, so this colour covers exactly the tip's
            // characters.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(StringResolver.decode("UFkIFlBJVA==="))), spannableStringBuilder.length() - tip.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.actionView.setText(spannableStringBuilder);
            // Only this path removes the top margin. bindItem resets the margin on every bind, so
            // a reused holder gets it back.
            actionRowParams.topMargin = 0;
            viewHolder.nickLayout.setCourtingVisible(true);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The plain path shows content shortened by TextTruncator with a limit argument of 18.
            spannableStringBuilder.append(TextTruncator.truncate(this.hostContext, chatMessage.content, 18));
            viewHolder.nickLayout.setCourtingVisible(false);
            viewHolder.actionView.setText(spannableStringBuilder);
        }
    }

    private void bindNoticeItem(MessageViewHolder viewHolder, ChatMessage chatMessage) {
        SelsaVex.SelsaVex &= 0xe;
        viewHolder.nickLayout.setNickTextResource(R.string.iguana_family_notice, false);
        int color = this.hostContext.getResources().getColor(R.color.iguana_black);
        viewHolder.nickLayout.setNickColor(color);
        viewHolder.iconView.setAvatarResource(R.drawable.iguana_family_notice);
        viewHolder.actionView.setText(chatMessage.content);
    }

    private void bindRecruitItem(MessageViewHolder viewHolder, ChatMessage chatMessage) {
        SelsaVex.SelsaVex &= 0xe;
        viewHolder.nickLayout.setNickTextResource(R.string.iguana_recruit_hub, false);
        int color = this.hostContext.getResources().getColor(R.color.iguana_black);
        viewHolder.nickLayout.setNickColor(color);
        viewHolder.iconView.setAvatarResource(R.drawable.iguana_recruit);
        viewHolder.actionView.setText(chatMessage.content);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMessage chatMessage = (ChatMessage) item;
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageViewHolder.actionRow.getLayoutParams();
        layoutParams.topMargin = (int) this.hostContext.getResources().getDimension(R.dimen.iguana_std_second_line_margin_top);
        messageViewHolder.nickLayout.setContainerLevel(0);
        messageViewHolder.inRoomIcon.setVisibility(View.GONE);
        messageViewHolder.onlineIcon.setVisibility(View.GONE);
        messageViewHolder.locationView.setVisibility(View.GONE);
        messageViewHolder.nickLayout.setContainerLevel(0);
        messageViewHolder.inRoomIcon.setVisibility(View.GONE);
        messageViewHolder.onlineIcon.setVisibility(View.GONE);
        messageViewHolder.locationView.setVisibility(View.GONE);
        // userId 10000 is checked before type, so a helper message never reaches the type
        // branches.
        if (chatMessage.userId == 10000) {
            bindHelperItem(messageViewHolder, chatMessage);
        } else {
            int type = chatMessage.type;
            if (type == 3000) {
                bindRecruitItem(messageViewHolder, chatMessage);
            } else if (type == 2456) {
                bindFansItem(messageViewHolder, chatMessage);
            } else if (type == 2000) {
                bindNoticeItem(messageViewHolder, chatMessage);
            } else {
                bindMessageItem(messageViewHolder, chatMessage, layoutParams);
            }
        }
        int unreadCount = chatMessage.unreadCount;
        TextView unreadView = messageViewHolder.unreadView;
        // Unread badge: counts from 1 to 99 show the number, counts above 99 show a fixed string,
        // and 0 or negative counts hide it.
        if (unreadCount > 0) {
            if (unreadCount > 99) {
                unreadView.setText(StringResolver.decode("SlhA="));
            } else {
                unreadView.setText(String.valueOf(unreadCount));
            }
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
        messageViewHolder.timeView.setText(TimeFormatter.formatRelativeShort(chatMessage.time));
        ViewGroup.MarginLayoutParams rowParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Only the row holding the last item gets a 100dp bottom margin. Other rows are set back
        // to 0 because layout params stay with recycled views. indexOf scans the list on every
        // bind.
        if (this.getItems().indexOf(item) == this.getItemCount() - 1) {
            rowParams.bottomMargin = Dimens.dp(100.0f);
        } else {
            rowParams.bottomMargin = 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        MessageViewHolder viewHolder;
        // Only view type -44 inflates a holder; any other type returns null. getItemViewType
        // always returns -44.
        if (viewType == -44) {
            View view = LayoutInflater.from(this.hostContext).inflate(R.layout.iguana_msg_list_item, viewGroup, false);
            viewHolder = new MessageViewHolder(view);
        } else {
            viewHolder = null;
        }
        return viewHolder;
    }

    public long adjustOffset(long val) {
        SelsaVex.SelsaVex &= 0xe;
        val = this.baseOffset + this.extraOffset + val;
        this.logOffset(val);
        return val;
    }

    /**
     * Every position maps to -44, the one type createItemView handles.
     */
    @Override
    public int getItemViewType(int position) {
        SelsaVex.SelsaVex &= 0xe;
        ChatMessage chatMessage = (ChatMessage) this.getItem(position);
        return -44;
    }

    public void logOffset(long val) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), val, StringResolver.decode("OiY+bycx="));
    }

    /**
     * Moves the first entry to the top if it is courting or if its type equals the current user's
     * cpInfo.cpScore. Only a cpScore match is marked highlighted. The list is refreshed even when
     * nothing moved.
     */
    public void moveSelfToTop() {
        SelsaVex.SelsaVex &= 0xe;
        UserProfile userProfile = InfoCache.getInstance().getCurrentInfo();
        List<ChatMessage> list = this.items;
        // Moves the first matching or courting entry to the top of the list
        for (ChatMessage chatMessage : list) {
            UserProfile.CpInfo cpInfo;
            // Skips the entry unless it matches the user's cpScore or is courting. A missing
            // profile or missing cpInfo leaves only the courting test.
            if ((userProfile == null || (cpInfo = userProfile.cpInfo) == null || chatMessage.userId != cpInfo.cpScore) && !chatMessage.isCourting()) {
                continue;
            }
            if (userProfile != null) {
                UserProfile.CpInfo selfCpInfo = userProfile.cpInfo;
                if (selfCpInfo != null && chatMessage.userId == selfCpInfo.cpScore) {
                    chatMessage.highlighted = true;
                }
            }
            // The break right after this is required. Changing the list inside a for-each would
            // throw ConcurrentModificationException on the next step.
            list.remove(chatMessage);
            list.add(0, chatMessage);
            break;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Nick style is set once here: 15dp, bold, black. Binds change only the nick's text and
     * colour.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public transient long baseOffset = 300L;
        public final LinearLayout actionRow;
        public final TextView timeView;
        public final PlaymodeviewcontrollerdelegateView actionView;
        public final ValbumpreviewsView iconView;
        public final AfstreamingmultipartformdataLayout nickLayout;
        public final ImageView inRoomIcon;
        public final ImageView onlineIcon;
        public final TextView locationView;
        public transient long extraOffset = 400L;
        public final TextView unreadView;

        public MessageViewHolder(View view) {
            super(view);
            this.locationView = view.findViewById(R.id.iguana_tv_location);
            this.iconView = view.findViewById(R.id.iguana_msg_list_item_icon);
            this.iconView.clearAvatar();
            this.unreadView = view.findViewById(R.id.iguana_msg_list_item_unread);
            this.actionRow = view.findViewById(R.id.iguana_rl_action);
            this.inRoomIcon = view.findViewById(R.id.iguana_iv_in_the_room);
            this.onlineIcon = view.findViewById(R.id.iguana_tv_on_line);
            this.nickLayout = view.findViewById(R.id.iguana_nick_layout);
            this.nickLayout.setNickColor(Strategycentertadvappinfo.requireInstance().getResources().getColor(R.color.iguana_black));
            this.nickLayout.getNickView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
            this.nickLayout.getNickView().setTypeface(Typeface.DEFAULT_BOLD);
            this.actionView = view.findViewById(R.id.iguana_msg_list_item_action);
            this.timeView = view.findViewById(R.id.iguana_msg_list_item_time);
        }

        public long adjustOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            val = this.baseOffset + this.extraOffset + val;
            this.logOffset(val);
            return val;
        }

        public void logOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), val, StringResolver.decode("OiY+bycx="));
        }
    }
}
