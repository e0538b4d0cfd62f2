/*
 * Shows notice messages in a RecyclerView, one layout per row held in a NoticeViewHolder. The
 * holder's constructor looks up each child view once and hides the private message and thank
 * actions. bindItem casts the item to DelayedRecord and fills avatar, nickname and time. It then
 * wires the clicks that start other activities, picks one content view by extraType, and arranges
 * the actions and text by the msgType fixed at construction. Reply taps go to the
 * NoticeActionListener given to setListener. The static getters expose adapter and holder fields.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import selraren.greater.presponse.sorting.repetition.forestry.ContactuserurlhandlerActivity;
import selraren.greater.presponse.sorting.repetition.forestry.JfileuploaduploadvideoinforspActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity;
import selraren.greater.safely.keypath.AvatarImageView;
import selraren.greater.safely.keypath.CommentImageView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

/**
 * Items must be DelayedRecord instances; bindItem casts every item without a check, so anything
 * else throws ClassCastException.
 */
public final class NoticeMsgAdapter extends BaseAdapter2 {
    public final Context context;
    /**
     * Stays null until setListener is called, and reply taps made while it is null are dropped.
     */
    public NoticeActionListener listener;
    /**
     * Fixed per adapter, so every row takes the same msgType branch in bindItem; only 1, 2, 4 and
     * 5 get their own handling.
     */
    public final int msgType;
    public transient long firstOffset = 300L;
    public transient long secondOffset = 400L;

    public interface NoticeActionListener {
        /**
         * Called on a reply tap with the sender's fromUid, the record's refId as commentId, its
         * targetId and the sender's nickname.
         */
        void onNoticeAction(int userId, int commentId, int targetId, String nickname);
    }

    public NoticeMsgAdapter(Context context, int msgType) {
        this.context = context;
        this.msgType = msgType;
    }

    /**
     * Static accessors that take the adapter explicitly and return the field as it stands.
     */
    public static NoticeActionListener getListener(NoticeMsgAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.listener;
    }

    public static Context getContext(NoticeMsgAdapter adapter) {
        SelsaVex.SelsaVex &= 0xe;
        return adapter.context;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies the layout parameters.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.iguana_item_notice_msg, parent, false);
        return new NoticeViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object item) {
        SelsaVex.SelsaVex &= 0xe;
        DelayedRecord record = (DelayedRecord) item;
        NoticeViewHolder row = (NoticeViewHolder) holder;
        // record.avatar is handed to the shared ImageLoader as the source for the avatar view.
        ImageLoader.getInstance().loadImage(record.avatar, NoticeViewHolder.getAvatar(row));
        NoticeViewHolder.getNickText(row).setText(record.nickName);
        NoticeViewHolder.getTimeText(row).setText(TimeFormatter.formatConversationTime(record.time));
        // One listener is shared by avatar, time and nickname, so all three start
        // FullscreenflappyeggaiobasechatvcexActivity for the sender's fromUid.
        View.OnClickListener onClick = new View.OnClickListener() {
            public final void onClick(View it) {
                SelsaVex.SelsaVex &= 0xe;
                // Each bind installs new listeners that capture that bind's record, so a recycled
                // row's taps follow the record bound last.
                FullscreenflappyeggaiobasechatvcexActivity.start(NoticeMsgAdapter.this.context, record.fromUid);
            }
        };
        NoticeViewHolder.getAvatar(row).setOnClickListener(onClick);
        NoticeViewHolder.getTimeText(row).setOnClickListener(onClick);
        NoticeViewHolder.getNickText(row).setOnClickListener(onClick);
        // The end area opens the content detail for targetId, on behalf of fromUid.
        NoticeViewHolder.getEndLayout(row).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SelsaVex.SelsaVex &= 0xe;
                ContactuserurlhandlerActivity.start(NoticeMsgAdapter.this.context, record.targetId, record.fromUid);
            }
        });
        // 0: text, 1: image, 2: song
        switch (record.extraType) {
            // Only one content view shows. An extraType outside 0 to 2 changes nothing, and a
            // recycled row keeps the previous item's content views.
            case 0:
                NoticeViewHolder.getCommentImage(row).setVisibility(View.GONE);
                NoticeViewHolder.getSongText(row).setVisibility(View.GONE);
                NoticeViewHolder.getCommentText(row).setVisibility(View.VISIBLE);
                NoticeViewHolder.getCommentText(row).setText(record.extraText);
                break;
            case 1:
                NoticeViewHolder.getCommentImage(row).setVisibility(View.VISIBLE);
                NoticeViewHolder.getSongText(row).setVisibility(View.GONE);
                NoticeViewHolder.getCommentText(row).setVisibility(View.GONE);
                // For image content, extraText is the image source passed to ImageLoader and is
                // not shown as text.
                ImageLoader.getInstance().loadImage(record.extraText, NoticeViewHolder.getCommentImage(row));
                break;
            case 2:
                NoticeViewHolder.getCommentImage(row).setVisibility(View.GONE);
                NoticeViewHolder.getSongText(row).setVisibility(View.VISIBLE);
                NoticeViewHolder.getCommentText(row).setVisibility(View.GONE);
                NoticeViewHolder.getSongText(row).setText(record.extraText);
                break;
        }
        // Each case sets up the action views for this adapter's type; rows of any other type keep
        // only the shared fields and the content view set above.
        switch (this.msgType) {
            // Case 1 shows reply and private message and never touches thankText, which stays
            // hidden from the constructor.
            case 1:
                NoticeViewHolder.getReplyText(row).setVisibility(View.VISIBLE);
                NoticeViewHolder.getPrivateMsgText(row).setVisibility(View.VISIBLE);
                NoticeViewHolder.getPrivateMsgText(row).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        SelsaVex.SelsaVex &= 0xe;
                        FxzoomblurparamsActivity.start(NoticeMsgAdapter.this.context, record.fromUid);
                    }
                });
                NoticeViewHolder.getReplyText(row).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        // The listener is read at tap time, so one set after the row was bound
                        // still receives the tap.
                        if (NoticeMsgAdapter.this.listener != null) {
                            NoticeMsgAdapter.this.listener.onNoticeAction(record.fromUid, record.refId, record.targetId, record.nickName);
                        }
                    }
                });
                // title is parsed as HTML, and content is then appended unparsed.
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                spannable.append(Html.fromHtml(record.title));
                spannable.append(record.content);
                NoticeViewHolder.getContentText(row).setText(spannable);
                return;
            case 2:
            case 4:
                // All three actions are hidden, so rows of these types show only the text and the
                // shared fields.
                NoticeViewHolder.getThankText(row).setVisibility(View.GONE);
                NoticeViewHolder.getPrivateMsgText(row).setVisibility(View.GONE);
                NoticeViewHolder.getReplyText(row).setVisibility(View.GONE);
                // Unlike case 1, title is not parsed here. Both strings are shown as plain
                // text.
                NoticeViewHolder.getContentText(row).setText(record.title + record.content);
                return;
            // Case 5 never touches privateMsgText, so it stays hidden from the constructor while
            // the thank action is shown.
            case 5:
                NoticeViewHolder.getReplyText(row).setVisibility(View.GONE);
                NoticeViewHolder.getThankText(row).setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // The gift text is caption plus the fixed suffix, followed by quantity.
                TextBuilder.appendWith(builder, record.caption, "Uxk==");
                // For example, caption Rose and quantity 3 give Rose, then the fixed suffix, then
                // 3.
                String giftText = builder.append(record.quantity).toString();
                // record.value becomes text through appendIntString with an empty suffix. The
                // format resource then receives giftText and valueText in that order, and the
                // formatted string is parsed as HTML before display.
                String valueText = StringUtils.appendIntString(new StringBuilder(), record.value, "");
                NoticeViewHolder.getContentText(row).setText(Html.fromHtml(StringFormatter.format(ResourceUtils.getString(R.string.iguana_send_gift_msg), giftText, valueText)));
                NoticeViewHolder.getThankText(row).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        // A thank tap calls ChatManager.fetchRoomInfo with the sender's fromUid
                        // and the record's caption.
                        ChatManager.getInstance().fetchRoomInfo(record.fromUid, record.caption);
                    }
                });
                // For this type the whole row opens the gift detail for targetId and amount.
                row.itemView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        SelsaVex.SelsaVex &= 0xe;
                        JfileuploaduploadvideoinforspActivity.Launcher.start(NoticeMsgAdapter.this.context, record.targetId, record.amount);
                    }
                });
                return;
            // Any other msgType returns without setting contentText, so it keeps what the layout
            // or an earlier bind left in it.
            default:
                return;
        }
    }

    // Sums both offsets with the given value and traces the result.
    public long addOffsets(long value) {
        SelsaVex.SelsaVex &= 0xe;
        // With the defaults 300 and 400, value 5 gives 705, which is traced and then returned.
        long total = secondOffset + firstOffset + value;
        traceValue(total);
        return total;
    }

    public void traceValue(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringResolver.decode("OiY+bycx=");
        TraceHelper.trace("IyAsayQRE0VP=", new StringBuilder(), value, s);
    }

    public void setListener(NoticeActionListener listener) {
        SelsaVex.SelsaVex &= 0xe;
        this.listener = listener;
    }

    /**
     * Holds the row's child views, looked up once per inflated row so that later binds do not
     * search the view tree again.
     */
    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public transient long firstOffset = 300L;
        public transient long secondOffset = 400L;
        public final AvatarImageView avatar;
        public final TextView commentText;
        public final CommentImageView commentImage;
        public final TextView songText;
        public final RelativeLayout endLayout;
        public final TextView nickText;
        public final TextView timeText;
        public final TextView contentText;
        public final TextView privateMsgText;
        public final TextView replyText;
        public final TextView thankText;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            this.avatar = itemView.findViewById(R.id.iguana_riv_user_avatar);
            this.commentText = itemView.findViewById(R.id.iguana_tv_comment_text);
            this.commentImage = itemView.findViewById(R.id.iguana_iv_comment_image);
            this.songText = itemView.findViewById(R.id.iguana_tv_comment_song);
            this.endLayout = itemView.findViewById(R.id.iguana_rl_end);
            this.nickText = itemView.findViewById(R.id.iguana_tv_user_nick);
            this.timeText = itemView.findViewById(R.id.iguana_tv_time);
            this.contentText = itemView.findViewById(R.id.iguana_tv_text);
            this.privateMsgText = itemView.findViewById(R.id.iguana_tv_send_msg);
            // The private message and thank actions start hidden; bind shows them for the message
            // types that use them.
            this.privateMsgText.setVisibility(View.GONE);
            this.privateMsgText.setText(ResourceUtils.getString(R.string.iguana_private_message));
            this.replyText = itemView.findViewById(R.id.iguana_tv_reply);
            // thankText is the result of UiHelpers.setTextAndFind, given a string resource,
            // replyText, the row and the thank id; that result is cast to TextView, then hidden
            // and given its label below.
            this.thankText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_recovery, this.replyText, itemView, R.id.iguana_tv_thank);
            this.thankText.setVisibility(View.GONE);
            this.thankText.setText(ResourceUtils.getString(R.string.iguana_thank));
            LinearLayout linearLayout = itemView.findViewById(R.id.iguana_ll_content);
        }

        /**
         * Static accessors that take the holder explicitly; bindItem reaches each child view
         * through them.
         */
        public static final AvatarImageView getAvatar(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.avatar;
        }

        public static final TextView getNickText(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.nickText;
        }

        public static final TextView getContentText(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.contentText;
        }

        public static final TextView getThankText(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.thankText;
        }

        public static final TextView getTimeText(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.timeText;
        }

        public static final RelativeLayout getEndLayout(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.endLayout;
        }

        public static final CommentImageView getCommentImage(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.commentImage;
        }

        public static final TextView getSongText(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.songText;
        }

        public static final TextView getCommentText(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.commentText;
        }

        public static final TextView getReplyText(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.replyText;
        }

        public static final TextView getPrivateMsgText(NoticeViewHolder $this) {
            SelsaVex.SelsaVex &= 0xe;
            return $this.privateMsgText;
        }

        // Sums both offsets with the given value and traces the result.
        public long addOffsets(long value) {
            SelsaVex.SelsaVex &= 0xe;
            // The same defaults as the adapter apply here, so value 0 gives 700.
            long total = secondOffset + firstOffset + value;
            traceValue(total);
            return total;
        }

        public void traceValue(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String s = StringResolver.decode("OiY+bycx=");
            TraceHelper.trace("IyAsayQRE0VP=", new StringBuilder(), value, s);
        }
    }
}
