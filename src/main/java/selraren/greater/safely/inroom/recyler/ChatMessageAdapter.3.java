package selraren.greater.safely.inroom.recyler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;
import unnamed.AppConfig;
import unnamed.AudioPlayer;
import unnamed.BaseListAdapter;
import unnamed.BubbleImageLoader;
import unnamed.CornerTransform;
import unnamed.CpMessageBody;
import unnamed.CpRemindClickListener;
import unnamed.Dimens;
import unnamed.GsonUtils;
import unnamed.ImageClickListener;
import unnamed.ImageConfig;
import unnamed.ImageLoadHelper;
import unnamed.ImageLoader;
import unnamed.Logger4;
import unnamed.MessageInfo;
import unnamed.MessageStatusClickListener;
import unnamed.NoOpListener;
import unnamed.PlayInfo;
import unnamed.RecyclerClickListener;
import unnamed.ResourceUtils;
import unnamed.RoomLinkClickListener;
import unnamed.ShareContent;
import unnamed.ShareContentClickListener;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.TextTruncator;
import unnamed.TimeFormatter;
import unnamed.UserProfile;
import unnamed.ViewClickDispatcher;

/**
 * Binds chat rows drawn on the sender's own side. It clicks, long-clicks and listens for audio
 * playback itself, so views are wired with this adapter as their listener.
 */
public final class ChatMessageAdapter extends BaseListAdapter<V2TIMMessage> implements View.OnClickListener,
        View.OnLongClickListener, AudioPlayer.PlaybackListener {
    public UserProfile cpInfo;
    public boolean busy;
    public MessageActionListener actionListener;
    /**
     * Used by nothing shown in this class. Marked transient so serializers skip it.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    /**
     * The sound branch animates only the voice bubble whose position equals this value. The
     * default of -1 matches no row, so nothing animates until a position is stored.
     */
    public int lastPosition = -1;
    public final ImageLoadHelper helper = new ImageLoadHelper();
    public final Context context;
    public final LayoutInflater inflater;
    public final UserProfile chatSession;

    public static final class SysMsgViewHolder extends RecyclerView.ViewHolder {
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;
        public final TextView sysMessageView;

        /**
         * Every holder starts with the unsupported-version tip. Display types that bind this
         * holder either overwrite that text or keep it as the fallback.
         */
        public SysMsgViewHolder(View itemView) {
            super(itemView);
            sysMessageView = itemView.findViewById(R.id.iguana_tv_sys_msg);
            sysMessageView.setText(ResourceUtils.getString(R.string.iguana_version_unsupported_tip));
        }

        /**
         * Returns the two stored delays plus the argument and logs the total. With the defaults,
         * 300 + 400 + 100 gives 800.
         */
        public long accumulateDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraDelay + baseDelay + value;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    /**
     * Callbacks a host screen receives for taps on blank space, links, avatars, cards and message
     * actions.
     */
    public interface MessageActionListener {
        void onBlankClick();

        void onUrlClick(String url);

        void onAvatarClick(View view, V2TIMMessage info);

        void onCardAction(V2TIMMessage info, int type, int first, int second, int third, String firstText,
                String secondText, String thirdText);

        void onMessageAction(V2TIMMessage info, int type);
    }

    /**
     * A plain carrier for room-link fields read from a type-105 body. It is handed to
     * RoomLinkClickListener once binding is done.
     */
    public static final class ChatExtras {
        public String title;
        public String linkUrl;
        public String content;
        public int roomId;
        public int count;
        public transient long baseDelay = 300L;
        public transient long extraDelay = 400L;

        /**
         * Same arithmetic as the holder's version: 300 + 400 + value.
         */
        public long accumulateDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = extraDelay + baseDelay + value;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    /**
     * Binds one outgoing message into a recycled holder. Each view this method changes in one
     * branch must be put back to a known state on every bind. Otherwise a holder reused from
     * another message would show that message's leftovers.
     */
    private void bindContent(RecyclerView.ViewHolder holder, V2TIMMessage info, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // Reset step. It runs before any per-type branch, so the later branches only turn on what
        // they need. It inflates the self layout on first use, hides the opposite side and hides
        // the progress, fail icon and tip.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            if (!baseHolder.isExistSelfLayout()) {
                baseHolder.inflateSelf();
            }
            if (baseHolder.oppositeLayout != null) {
                baseHolder.oppositeLayout.setVisibility(View.GONE);
            }
            if (baseHolder.selfLayout != null) {
                baseHolder.selfLayout.setVisibility(View.VISIBLE);
            }
            if (baseHolder.selfTextBubble != null) {
                baseHolder.selfTextBubble.setVisibility(View.GONE);
                baseHolder.selfTextBubble.setTag(position);
                baseHolder.selfTextBubble.setOnLongClickListener(this);
                // Clears any click listener left over from a voice bind. The sound branch sets it
                // again when needed.
                baseHolder.selfTextBubble.setOnClickListener(null);
            }
            if (baseHolder.selfPortrait != null && chatSession != null) {
                baseHolder.selfPortrait.setAvatarUrl(chatSession.getAvatarOrDefault());
                baseHolder.selfPortrait.setOnClickListener(this);
            }
            if (baseHolder.selfProgress != null) {
                baseHolder.selfProgress.setVisibility(View.GONE);
            }
            if (baseHolder.selfFailIcon != null) {
                baseHolder.selfFailIcon.setVisibility(View.GONE);
            }
            if (baseHolder.selfTipText != null) {
                baseHolder.selfTipText.setVisibility(View.GONE);
            }
        }
        // The type checks run in a fixed order: image, text, sound, custom. Each cast assumes the
        // adapter built the matching holder for this message. A holder of a different type throws
        // ClassCastException here, and that exception is not caught.
        if (info.getImageElem() != null) {
            SelfImageViewHolder selfImageViewHolder = (SelfImageViewHolder) holder;
            selfImageViewHolder.selfImage.setVisibility(View.VISIBLE);
            // With no image entries, the default picture is shown and the click listener is
            // cleared. Without the clear, a tap would open the image of the message this holder
            // showed before.
            if (info.getImageElem().getImageList().size() > 0) {
                ImageLoader.getInstance().loadWithListener(info.getImageElem().getImageList().get(0).getUrl(),
                        selfImageViewHolder.selfImage, helper.getOptions(), new NoOpListener() {
                            @Override
                            public void onItem(Object data) {
                                SelsaVex.SelsaVex &= 0xe;
                                onDrawableLoaded((Drawable) data);
                            }

                            @Override
                            public void onStart() {
                                SelsaVex.SelsaVex &= 0xe;
                                selfImageViewHolder.selfImageTip.setVisibility(View.GONE);
                            }

                            @Override
                            public void onStop() {
                                SelsaVex.SelsaVex &= 0xe;
                                selfImageViewHolder.selfImageTip.setVisibility(View.VISIBLE);
                            }

                            public void onDrawableLoaded(Drawable drawable) {
                                SelsaVex.SelsaVex &= 0xe;
                                selfImageViewHolder.selfImageTip.setVisibility(View.GONE);
                            }
                        });
                // The value 2 is passed through to ImageClickListener unchanged.
                selfImageViewHolder.selfImage.setOnClickListener(new ImageClickListener(this, info, 2));
            } else {
                selfImageViewHolder.selfImage.setImageResource(R.drawable.iguana_default_diagram);
                selfImageViewHolder.selfImage.setOnClickListener(null);
            }
            // Local custom data is rendered as HTML into the tip line under the bubble.
            if (!TextUtils.isEmpty(info.getLocalCustomData())) {
                ((BaseViewHolder) holder).selfTipText.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfTipText.setText(Html.fromHtml(info.getLocalCustomData()));
            }
        } else if (info.getTextElem() != null) {
            // Zeroes the tip's top margin before showing it. The layout params live on the
            // recycled view, so a margin set earlier would carry over.
            if (!TextUtils.isEmpty(info.getLocalCustomData())) {
                ((LinearLayout.LayoutParams) ((BaseViewHolder) holder).selfTipText.getLayoutParams()).topMargin = 0;
                ((BaseViewHolder) holder).selfTipText.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfTipText.setText(Html.fromHtml(info.getLocalCustomData()));
            }
            // A null session passes a null bubble style to BubbleImageLoader.
            String chatBubble = null;
            if (chatSession != null) {
                chatBubble = chatSession.getChatBubble();
            }
            BubbleImageLoader.applyBubble(chatBubble, ((BaseViewHolder) holder).selfTextBubble, BubbleImageLoader.rightRole);
            ((BaseViewHolder) holder).selfTextBubble.setVisibility(View.VISIBLE);
            ((BaseViewHolder) holder).selfTextBubble.setText(TextTruncator.truncate(context, info.getTextElem().getText(), 18));
            // The layout params persist across binds, so both outcomes set the top margin. If the
            // time header is visible, the bubble is pulled up by 5 dp. If not, the margin goes
            // back to 0.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((BaseViewHolder) holder).selfLayout.getLayoutParams();
            if (((BaseViewHolder) holder).selfTimeLayout.getVisibility() == View.VISIBLE) {
                params.setMargins(params.leftMargin, -Dimens.dp2px(5.0F), params.rightMargin, params.bottomMargin);
            } else {
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
            // Text messages flagged locally skip the send-status indicators
            if (info.getLocalCustomInt() == 1) {
                // Returning here skips the status block at the end. Progress and fail icon
                // therefore stay hidden from the reset step.
                return;
            }
        } else if (info.getSoundElem() != null) {
            // The tip is shown only when the local data is non-empty and differs from one fixed
            // marker value. A message carrying that marker shows no tip.
            if (!TextUtils.isEmpty(info.getLocalCustomData()) && !StringResolver.decode("Qg===").equals(info.getLocalCustomData())) {
                ((LinearLayout.LayoutParams) ((BaseViewHolder) holder).selfTipText.getLayoutParams()).topMargin = 0;
                ((BaseViewHolder) holder).selfTipText.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfTipText.setText(Html.fromHtml(info.getLocalCustomData()));
            }
            String chatBubble = null;
            if (chatSession != null) {
                chatBubble = chatSession.getChatBubble();
            }
            // The sound branch borrows the text bubble to show the duration followed by a fixed
            // suffix. The animated bubble gets the position tag and the click and long-click
            // listeners.
            BubbleImageLoader.applyBubble(chatBubble, ((SelfAnimatedBubbleViewHolder) holder).selfBubble, BubbleImageLoader.rightRole);
            // Same 5 dp overlap rule as the text branch. Both outcomes assign the margin so
            // recycled params are overwritten.
            LinearLayout.LayoutParams selfLayoutParams = (LinearLayout.LayoutParams) ((BaseViewHolder) holder).selfLayout.getLayoutParams();
            if (((BaseViewHolder) holder).selfTimeLayout.getVisibility() == View.VISIBLE) {
                selfLayoutParams.setMargins(selfLayoutParams.leftMargin, -Dimens.dp2px(5.0F), selfLayoutParams.rightMargin, selfLayoutParams.bottomMargin);
            } else {
                selfLayoutParams.setMargins(selfLayoutParams.leftMargin, 0, selfLayoutParams.rightMargin, selfLayoutParams.bottomMargin);
            }
            ((BaseViewHolder) holder).selfTextBubble.setVisibility(View.VISIBLE);
            ((BaseViewHolder) holder).selfTextBubble.setOnClickListener(this);
            ((BaseViewHolder) holder).selfTextBubble.setText(info.getSoundElem().getDuration() + StringResolver.decode("VEY=="));
            ((SelfAnimatedBubbleViewHolder) holder).selfBubble.setTag(position);
            ((SelfAnimatedBubbleViewHolder) holder).selfBubble.setOnClickListener(this);
            ((SelfAnimatedBubbleViewHolder) holder).selfBubble.setOnLongClickListener(this);
            ((SelfAnimatedBubbleViewHolder) holder).selfBubble.requestLayout();

            ((SelfAnimatedBubbleViewHolder) holder).selfTextAni.setAnimating(0, position == lastPosition);

        } else if (info.getCustomElem() != null) {
            // These locals collect fields inside the try block. They are only used after it, when
            // messageType is 2, 3 or 4.
            ChatExtras extras = new ChatExtras();
            new PlayInfo();
            ShareContent shareContent = new ShareContent();
            MessageInfo messageInfo = null;
            // 2: room link, 3: game share, 4: gift message
            int messageType = -1;
            // The message description holds the JSON with the display type, and the data bytes
            // hold the body JSON, decoded as UTF-8. Any parse or binding exception is printed and
            // the method returns. A failed row therefore gets no send-status indicators.
            try {
                JSONObject jsonObject = new JSONObject(info.getCustomElem().getDescription());
                // optInt yields 0 when the key is missing or not numeric. No branch matches 0, so
                // such messages fall through with messageType -1 and only reach the status block.
                int display_type = jsonObject.optInt(StringResolver.decode("BxgbSw==="));
                // Branches ending in return skip the send-status block. Branches without one
                // (1500, 701, 700 and the 105/106/201 payload types) continue past the try block.
                if (1900 == display_type) {
                    ((SysMsgViewHolder) holder).sysMessageView.setText(Html.fromHtml(ResourceUtils.getString(R.string.iguana_upgrade_noble_tips)));
                    ((SysMsgViewHolder) holder).sysMessageView.setOnClickListener(new ViewClickDispatcher(this, 1));
                    return;
                } else if (1700 == display_type) {
                    if (chatSession != null) {
                        ((DatingRoomInviteViewHolder) holder).selfPortrait.setAvatarUrl(chatSession.avatar);
                    }
                    // The room name and time are read from the body and formatted into the invite
                    // strings.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String roomName = msgBodyJson.optString(StringResolver.decode("AQ4EQycRDEs=="));
                    String time = msgBodyJson.optString(StringResolver.decode("EQQMRwckCEMX="));
                    ((DatingRoomInviteViewHolder) holder).inviteText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_to_room), roomName));
                    ((DatingRoomInviteViewHolder) holder).inviteTimeText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_room_time), time));
                    return;
                } else if (609 == display_type) {
                    ((CpMemorialReminderViewHolder) holder).inflateOpposite();
                    ((CpMemorialReminderViewHolder) holder).oppositeLayout.setVisibility(View.VISIBLE);
                    // The opposite side is inflated and shown for this type. Without cpInfo, the
                    // portrait keeps whatever avatar it last had.
                    if (cpInfo != null) {
                        ((CpMemorialReminderViewHolder) holder).oppositePortrait.setAvatarUrl(cpInfo.avatar);
                    }
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String roomName = msgBodyJson.optString(StringResolver.decode("AQ8KQww=="));
                    String time = msgBodyJson.optString(StringResolver.decode("EQQMRwckCEMX="));
                    // A missing room id reads as 0 and is still passed to sendClickEvent when the
                    // icon is tapped.
                    int roomId = msgBodyJson.optInt(StringResolver.decode("AQgP="));
                    ((CpMemorialReminderViewHolder) holder).inviteText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_to_room), roomName));
                    ((CpMemorialReminderViewHolder) holder).timeText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_room_time), TimeFormatter.format(time)));
                    ((CpMemorialReminderViewHolder) holder).goToRoomIcon.setOnClickListener(view -> sendClickEvent(roomId, view));
                    return;
                } else if (610 == display_type) {
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    // When level is positive it takes precedence and days is ignored. When neither
                    // is positive, neither text is set in this bind.
                    int level = msgBodyJson.optInt(StringResolver.decode("HwQdSwU=="));
                    int days = msgBodyJson.optInt(StringResolver.decode("FwASXQ==="));
                    if (level > 0) {
                        ((CpLevelMsgViewHolder) holder).daysText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_level), level));
                        ((CpLevelMsgViewHolder) holder).daysTipsText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_level_upgrade_text), level));
                    } else if (days > 0) {
                        ((CpLevelMsgViewHolder) holder).daysText.setText("" + days);
                        ((CpLevelMsgViewHolder) holder).daysTipsText.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_cp_memorial_day_text), days));
                    }
                    ((CpLevelMsgViewHolder) holder).oppositePortrait.setAvatarUrl(cpInfo.avatar);
                    ((CpLevelMsgViewHolder) holder).selfPortrait.setAvatarUrl(chatSession.avatar);
                    // Both portraits are set from cpInfo and chatSession without the null checks
                    // the other branches use.
                    return;
                } else if (1500 == display_type) {
                    // The body is parsed with Gson into CpMessageBody. The TypeToken subclass
                    // keeps the target type at runtime.
                    Type typeOfT = new TypeToken<CpMessageBody>() {
                    }.getType();
                    CpMessageBody cpMessageBody = (CpMessageBody) GsonUtils.fromJsonType(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8), typeOfT);
                    ((CpFriendRequestViewHolder) holder).selfTitle.setText(cpMessageBody.title);
                    // Rounded corners of 3.34 dp for the card image.
                    CornerTransform transform = new CornerTransform(Dimens.dp2px(3.34f));
                    ImageConfig imageConfig = new ImageConfig.Builder()
                            .setTransformation(transform)
                            .build();
                    // This branch does not return. For a BaseViewHolder, the status block still
                    // runs after the try block.
                    ImageLoader.getInstance().loadWithConfig(cpMessageBody.imageUrl, ((CpFriendRequestViewHolder) holder).selfImage, imageConfig);
                    ((CpFriendRequestViewHolder) holder).itemView.setOnClickListener(new CpRemindClickListener(this, cpMessageBody, 1));
                } else if (204 == display_type) {
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String contentTip = msgBodyJson.optString(StringResolver.decode("BwQTWg==="));
                    // An empty or missing tip falls back to the unsupported-version text, so a
                    // recycled holder never keeps an older message's tip.
                    if (!TextUtils.isEmpty(contentTip)) {
                        ((SysMsgViewHolder) holder).sysMessageView.setText(contentTip);
                    } else {
                        ((SysMsgViewHolder) holder).sysMessageView.setText(ResourceUtils.getString(R.string.iguana_version_unsupported_tip));
                    }
                    return;
                } else if (display_type == 110) {
                    String noticeTip = ResourceUtils.getString(R.string.iguana_open_notice_tip);
                    // The label is joined with one space. Color starts at noticeTip.length() + 1,
                    // so only the appended part is colored. For example, a 3-char tip plus a
                    // 4-char label gives length 8, and the span covers 4..8. 33 is
                    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge stays outside
                    // the span.
                    SpannableStringBuilder sb = SpannableStringBuilder.valueOf(noticeTip + " "
                            + ResourceUtils.getString(R.string.iguana_open_notice));
                    sb.setSpan(new ForegroundColorSpan(Color.parseColor(StringResolver.decode("UFQuays0Ug==="))),
                            noticeTip.length() + 1, sb.length(), 33);
                    ((OpenNoticeViewHolder) holder).noticeText.setText(sb);
                    return;
                } else if (display_type == 701) {
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    // Falls through like 1500, so send-status indicators are applied afterwards.
                    String contentTip = msgBodyJson.optString(StringResolver.decode("Bxkf="));
                    ((SysMsgViewHolder) holder).sysMessageView.setText(contentTip);
                } else if (700 == display_type) {
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    // 21 is RelativeLayout.ALIGN_PARENT_END. Together with a 65 dp end margin and
                    // zero start margin, the card sits on the sender's side. The margins are
                    // reassigned on every bind because the params are shared with the recycled
                    // view.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ShareMomentViewHolder) holder).cardLayout.getLayoutParams();
                    ((ShareMomentViewHolder) holder).cardLayout.setBackgroundResource(R.drawable.iguana_shape_self_share_bg);
                    params.addRule(21);
                    params.setMarginEnd(Dimens.dp2px(65.0F));
                    params.setMarginStart(0);
                    // Each optional field is read only when the key exists, so a missing key
                    // leaves null rather than optString's empty string. A null or empty share text
                    // hides its row.
                    String bizText = null;
                    if (msgBodyJson.has(StringResolver.decode("AAkKXAwkBFYG="))) {
                        bizText = msgBodyJson.optString(StringResolver.decode("AAkKXAwkBFYG="));
                    }
                    // Missing ids read as 0 and are still handed to the click listener.
                    int bizType = msgBodyJson.optInt(StringResolver.decode("BhICSg==="));
                    int bizId = msgBodyJson.optInt(StringResolver.decode("BggP="));
                    ((ShareMomentViewHolder) holder).itemView.setOnClickListener(new RecyclerClickListener(this, bizType, bizId, 1));
                    String momentContent = null;
                    if (msgBodyJson.has(StringResolver.decode("Hg4GSwcENUsKAA==="))) {
                        momentContent = msgBodyJson.optString(StringResolver.decode("Hg4GSwcENUsKAA==="));
                    }
                    JSONArray pictureJsonArray = null;
                    if (msgBodyJson.has(StringResolver.decode("AwgIbxsCAFc=="))) {
                        pictureJsonArray = msgBodyJson.optJSONArray(StringResolver.decode("AwgIbxsCAFc=="));
                    }
                    // Together with videoPlayUrl, the description decides corner rounding. When
                    // both are non-empty, the picture corners that meet the content below are left
                    // square.
                    StringBuilder descriptionBuilder = new StringBuilder();
                    if (msgBodyJson.has(StringResolver.decode("AA4FSTwCDQ==="))) {
                        descriptionBuilder.append(msgBodyJson.optString(StringResolver.decode("AA4FSTwCDQ===")));
                    }
                    String videoPlayUrl = null;
                    if (msgBodyJson.has(StringResolver.decode("AA4FSScRDEs=="))) {
                        videoPlayUrl = msgBodyJson.optString(StringResolver.decode("AA4FSScRDEs=="));
                    }
                    String avatarUrl = null;
                    if (msgBodyJson.has(StringResolver.decode("Hg4GSwcENF0XBjgFAB9PGw==="))) {
                        avatarUrl = msgBodyJson.optString(StringResolver.decode("Hg4GSwcENF0XBjgFAB9PGw==="));
                    }
                    String nickName = null;
                    if (msgBodyJson.has(StringResolver.decode("Hg4GSwcENF0XBjcaAgA=="))) {
                        nickName = msgBodyJson.optString(StringResolver.decode("Hg4GSwcENF0XBjcaAgA=="));
                    }
                    ((ShareMomentViewHolder) holder).shareText.setText(bizText);
                    ((ShareMomentViewHolder) holder).shareTextLayout.setVisibility(TextUtils.isEmpty(bizText) ? View.GONE : View.VISIBLE);
                    ((ShareMomentViewHolder) holder).momentText.setText(TextTruncator.truncate(context, momentContent, 15));
                    ((ShareMomentViewHolder) holder).momentText.setVisibility(TextUtils.isEmpty(((ShareMomentViewHolder) holder).momentText.getText()) ? View.GONE : View.VISIBLE);
                    ((ShareMomentViewHolder) holder).momentPicGrid.removeAllViews();
                    // removeAllViews runs first because the grid belongs to a recycled holder.
                    // Without it, the views from earlier binds would pile up. The grid is hidden
                    // when the array is missing or empty.
                    GridLayout mPicGrid = ((ShareMomentViewHolder) holder).momentPicGrid;
                    mPicGrid.setVisibility(pictureJsonArray != null && pictureJsonArray.length() > 0 ? View.VISIBLE : View.GONE);
                    // One picture fills the grid in a single 1x1 cell.
                    if (pictureJsonArray != null && pictureJsonArray.length() == 1) {
                        mPicGrid.setColumnCount(1);
                        mPicGrid.setRowCount(1);
                        GridLayout.LayoutParams piclayoutParams = new GridLayout.LayoutParams();
                        piclayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        piclayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        CornerTransform transform = new CornerTransform(Dimens.dp2px(7.0F));

                        // With a description and a video URL, both bottom corners of the single
                        // picture stay square.
                        if (!TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl)) {
                            transform.excludeBottomLeft = true;
                            transform.excludeBottomRight = true;
                        }
                        ImageConfig imageConfig = new ImageConfig.Builder()
                                .setTransformation(transform)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        // Image views are created per bind. The error, placeholder and fallback
                        // drawables all use the default diagram, so a blank or bad URL still shows
                        // something.
                        ImageView imgView = new ImageView(context);
                        ImageLoader.getInstance().loadWithConfig(pictureJsonArray.optString(0), imgView, imageConfig);
                        mPicGrid.addView(imgView, piclayoutParams);
                    } else if (pictureJsonArray != null && pictureJsonArray.length() == 2) {
                        // Two pictures share one row of fixed 107x143 dp tiles, gravity start and
                        // end. Each tile's corner flags leave the inner edges square. The flag for
                        // the bottom outer corner follows the description-and-video test.
                        mPicGrid.setColumnCount(2);
                        mPicGrid.setRowCount(1);
                        GridLayout.LayoutParams piclayoutParams = new GridLayout.LayoutParams();
                        piclayoutParams.width = Dimens.dp2px(107.0F);
                        piclayoutParams.height = Dimens.dp2px(143.0F);
                        piclayoutParams.setGravity(Gravity.START);

                        GridLayout.LayoutParams piclayoutParams2 = new GridLayout.LayoutParams();
                        piclayoutParams2.width = Dimens.dp2px(107.0F);
                        piclayoutParams2.height = Dimens.dp2px(143.0F);
                        piclayoutParams2.setGravity(Gravity.END);

                        CornerTransform transform = new CornerTransform(Dimens.dp2px(7.0F));
                        transform.setExcludedCorners(false, true, !TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl), true);
                        ImageConfig imageConfig = new ImageConfig.Builder()
                                .setTransformation(transform)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView = new ImageView(context);
                        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().loadWithConfig(pictureJsonArray.optString(0), imgView, imageConfig);
                        mPicGrid.addView(imgView, piclayoutParams);

                        CornerTransform transform1 = new CornerTransform(Dimens.dp2px(7.0F));
                        transform1.setExcludedCorners(true, false, true, !TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl));
                        ImageConfig imageConfig1 = new ImageConfig.Builder()
                                .setTransformation(transform1)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView1 = new ImageView(context);
                        imgView1.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().loadWithConfig(pictureJsonArray.optString(1), imgView1, imageConfig1);
                        mPicGrid.addView(imgView1, piclayoutParams2);
                    } else if (pictureJsonArray != null && pictureJsonArray.length() >= 3) {
                        // Three or more pictures use a 2x2 grid. The first picture is 143x143 dp
                        // and spans both rows, via rowSpec starting at 0 with size 2. Pictures two
                        // and three are 71x71 dp tiles stacked in the second column.
                        mPicGrid.setColumnCount(2);
                        mPicGrid.setRowCount(2);
                        GridLayout.LayoutParams piclayoutParams = new GridLayout.LayoutParams();
                        piclayoutParams.width = Dimens.dp2px(143.0F);
                        piclayoutParams.height = Dimens.dp2px(143.0F);
                        // The two-row span is what places the second and third tiles into column
                        // two, one above the other.
                        piclayoutParams.rowSpec = GridLayout.spec(0, 2);
                        piclayoutParams.setGravity(Gravity.START);
                        CornerTransform transform = new CornerTransform(Dimens.dp2px(7.0F));
                        transform.setExcludedCorners(false, true, !TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl), true);
                        ImageConfig imageConfig = new ImageConfig.Builder()
                                .setTransformation(transform)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView = new ImageView(context);
                        ImageLoader.getInstance().loadWithConfig(pictureJsonArray.optString(0), imgView, imageConfig);
                        mPicGrid.addView(imgView, piclayoutParams);

                        GridLayout.LayoutParams piclayoutParams2 = new GridLayout.LayoutParams();
                        piclayoutParams2.width = Dimens.dp2px(71.0F);
                        piclayoutParams2.height = Dimens.dp2px(71.0F);
                        CornerTransform transform1 = new CornerTransform(Dimens.dp2px(7.0F));
                        transform1.setExcludedCorners(true, false, true, true);
                        ImageConfig imageConfig1 = new ImageConfig.Builder()
                                .setTransformation(transform1)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView1 = new ImageView(context);
                        ImageLoader.getInstance().loadWithConfig(pictureJsonArray.optString(1), imgView1, imageConfig1);
                        mPicGrid.addView(imgView1, piclayoutParams2);

                        GridLayout.LayoutParams piclayoutParams3 = new GridLayout.LayoutParams();
                        piclayoutParams3.width = Dimens.dp2px(71.0F);
                        piclayoutParams3.height = Dimens.dp2px(71.0F);
                        piclayoutParams3.setGravity(Gravity.BOTTOM);
                        CornerTransform transform2 = new CornerTransform(Dimens.dp2px(7.0F));
                        transform2.setExcludedCorners(true, true, true, !TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl));
                        ImageConfig imageConfig2 = new ImageConfig.Builder()
                                .setTransformation(transform2)
                                .setErrorResId(R.drawable.iguana_default_diagram)
                                .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                .setFallbackResId(R.drawable.iguana_default_diagram)
                                .build();
                        ImageView imgView2 = new ImageView(context);
                        ImageLoader.getInstance().loadWithConfig(pictureJsonArray.optString(2), imgView2, imageConfig2);
                        // With more than three pictures, the third tile gets an overlay showing
                        // the count not displayed. For example, 5 pictures gives 5 - 3 = 2. Only
                        // the first three URLs are ever loaded.
                        if (pictureJsonArray.length() > 3) {
                            RelativeLayout rlRel = new RelativeLayout(context);
                            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            rlRel.addView(imgView2, rlParams);

                            TextView textView2 = new TextView(context);
                            textView2.setGravity(Gravity.CENTER);
                            textView2.setTextColor(0xFFFFFFFF);
                            textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                            textView2.setText(StringResolver.decode("WA===") + (pictureJsonArray.length() - 3));
                            // The overlay background is chosen by the same description-and-video
                            // test as the corner flags.
                            textView2.setBackgroundResource(!TextUtils.isEmpty(descriptionBuilder) && !TextUtils.isEmpty(videoPlayUrl) ? R.drawable.iguana_shape_share_moment_more_pic0 : R.drawable.iguana_shape_share_moment_more_pic1);
                            RelativeLayout.LayoutParams rlParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            rlRel.addView(textView2, rlParams2);
                            mPicGrid.addView(rlRel, piclayoutParams3);
                        } else {
                            mPicGrid.addView(imgView2, piclayoutParams3);
                        }

                    }
                    ((ShareMomentViewHolder) holder).mediaLayout.setVisibility(mPicGrid.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

                    // Author avatar and nickname are bound even when their keys were absent, in
                    // which case both are null.
                    ImageLoader.getInstance().loadImage(avatarUrl, ((ShareMomentViewHolder) holder).momentAvatar);
                    ((ShareMomentViewHolder) holder).momentNick.setText(nickName);
                } else if (display_type == 600) {
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    // Unlike the other fields of this branch, the tip is read from the description
                    // JSON and not from the body.
                    String contentTip = jsonObject.optString(StringResolver.decode("BwQTWg==="));
                    int checkin_dayTime = msgBodyJson.optInt(StringResolver.decode("BwgGSzYDDUEG="));
                    int checkin_number = msgBodyJson.optInt(StringResolver.decode("EAAZWjYDFU8GAQo=="));
                    int continuous_days = msgBodyJson.optInt(StringResolver.decode("AAIEXAw=="));
                    String continuousText;
                    // A check-in number of 0 picks the "one" strings, anything else the "two"
                    // strings. Within each pair, dayTime 1 picks the morning variant and any other
                    // value the night one.
                    if (checkin_number == 0) {
                        continuousText = StringFormatter.format(
                                ResourceUtils.getString(checkin_dayTime == 1 ? R.string.iguana_morn_one_check_in_tip_for_self : R.string.iguana_night_one_check_in_tip_for_self),
                                continuous_days);
                    } else {
                        continuousText = StringFormatter.format(
                                ResourceUtils.getString(checkin_dayTime == 1 ? R.string.iguana_morn_two_check_in_tips : R.string.iguana_night_two_check_in_tips),
                                continuous_days);
                    }
                    ((CheckinViewHolder) holder).signinTip.setText(continuousText);
                    ((RelativeLayout.LayoutParams) ((CheckinViewHolder) holder).cardLayout.getLayoutParams()).addRule(21);
                    ((RelativeLayout.LayoutParams) ((CheckinViewHolder) holder).cardLayout.getLayoutParams()).setMarginEnd(Dimens.dp2px(55.34f));
                    ((CheckinViewHolder) holder).signinView.setText(ResourceUtils.getString(R.string.iguana_clock_in));
                    ((CheckinViewHolder) holder).signinView.setEnabled(false);
                    ((CheckinViewHolder) holder).signinView.setTextColor(Color.parseColor(StringResolver.decode("UFJYHVpDUh1B=")));
                    ((CheckinViewHolder) holder).signinTwo.setText(contentTip);
                    // Only dayTime 1 and 2 change the background and heading. Other values leave
                    // whatever the recycled holder showed.
                    if (checkin_dayTime == 1) {
                        ((CheckinViewHolder) holder).ringBgView.setImageResource(R.drawable.iguana_morning_sigin_msg_for_self_bg);
                        ((CheckinViewHolder) holder).signinOne.setText(ResourceUtils.getString(R.string.iguana_am_check));
                    } else if (checkin_dayTime == 2) {
                        ((CheckinViewHolder) holder).ringBgView.setImageResource(R.drawable.iguana_night_sigin_msg_for_self_bg);
                        ((CheckinViewHolder) holder).signinOne.setText(ResourceUtils.getString(R.string.iguana_pm_check));
                    }
                    return;
                } else if (display_type == 601) {
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String send_user_nick = msgBodyJson.optString(StringResolver.decode("AQgFSScRDEs=="));
                    String send_avatar_url = msgBodyJson.optString(StringResolver.decode("AQgFSTwCDQ==="));
                    // The flash view is shown only when this field equals 1.
                    boolean isUpgradeByRing = msgBodyJson.optInt(StringResolver.decode("FQ0KXQE==")) == 1;
                    long charm_value = msgBodyJson.optLong(StringResolver.decode("EAkKXAQmAEIHEQ==="));
                    long love_value = msgBodyJson.optLong(StringResolver.decode("Hw4dSz8RDVsX="));
                    ImageLoader.getInstance().loadImage(send_avatar_url, ((RingMsgViewHolder) holder).ringIcon);
                    ((RingMsgViewHolder) holder).ringBgView.setImageResource(R.drawable.iguana_send_ring_msg_for_self_bg);
                    ((RingMsgViewHolder) holder).sendRingOne.setText(send_user_nick);
                    ((RingMsgViewHolder) holder).sendRingTwo.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_send_ring_text), send_user_nick));
                    // The formatted ring text must contain "@" and a second marker character. Each
                    // is replaced by a 20x14 dp icon via an ImageSpan over that one character. If
                    // a marker is absent, indexOf returns -1, setSpan throws, and the outer catch
                    // ends the bind.
                    SpannableStringBuilder sb = new SpannableStringBuilder(StringFormatter.format(ResourceUtils.getString(R.string.iguana_get_ring_text), charm_value, love_value));
                    Drawable charm_drawable = context.getResources().getDrawable(R.drawable.iguana_courting_charm_value);
                    charm_drawable.setBounds(0, 0, Dimens.dp2px(20.0F), Dimens.dp2px(14.0F));
                    ImageSpan charm_imageSpan = new ImageSpan(charm_drawable);
                    Drawable love_drawable = context.getResources().getDrawable(R.drawable.iguana_courting_love_value);
                    love_drawable.setBounds(0, 0, Dimens.dp2px(20.0F), Dimens.dp2px(14.0F));
                    ImageSpan love_imageSpan = new ImageSpan(love_drawable);
                    sb.setSpan(charm_imageSpan, sb.toString().indexOf("@"), sb.toString().indexOf("@") + 1, 33);
                    sb.setSpan(love_imageSpan, sb.toString().indexOf(StringResolver.decode("UA===")), sb.toString().indexOf(StringResolver.decode("UA===")) + 1, 33);
                    ((RingMsgViewHolder) holder).sendRingTip.setText(sb);
                    ((RelativeLayout.LayoutParams) ((RingMsgViewHolder) holder).matchInfoLayout.getLayoutParams()).addRule(21);
                    ((RelativeLayout.LayoutParams) ((RingMsgViewHolder) holder).matchInfoLayout.getLayoutParams()).setMarginEnd(Dimens.dp2px(55.0F));
                    ((RingMsgViewHolder) holder).ringFlashView.setVisibility(isUpgradeByRing ? View.VISIBLE : View.GONE);
                    return;
                } else if (display_type == 602) {
                    ((DisconnectMsgViewHolder) holder).envelopeBgView.setImageResource(R.drawable.iguana_disconnect_msg_for_self_bg);
                    ((DisconnectMsgViewHolder) holder).disconnectTipView.setBackgroundResource(0);
                    ((DisconnectMsgViewHolder) holder).disconnectTipView.setEnabled(false);
                    ((DisconnectMsgViewHolder) holder).matchInfoLayout.setVisibility(View.VISIBLE);
                    ((DisconnectMsgViewHolder) holder).disconnectTipView.setOnClickListener(new MessageStatusClickListener(this, info, position, 1));
                    // The card status comes from the message's local custom int, not from the
                    // payload. The defaults set above stay when the value is outside 0..3.
                    int cp_status = info.getLocalCustomInt();
                    ((RelativeLayout.LayoutParams) ((DisconnectMsgViewHolder) holder).matchInfoLayout.getLayoutParams()).addRule(21);
                    ((RelativeLayout.LayoutParams) ((DisconnectMsgViewHolder) holder).matchInfoLayout.getLayoutParams()).setMarginEnd(Dimens.dp2px(65.0F));
                    // Status 2 hides the self layout and the info card, leaving only the tip text.
                    switch (cp_status) {
                        case 0:
                            ((DisconnectMsgViewHolder) holder).disconnectTipView.setText(ResourceUtils.getString(R.string.iguana_click_to_view_for_sender));
                            ((DisconnectMsgViewHolder) holder).disconnectTipView.setBackgroundResource(R.drawable.iguana_shape_bg_cp_disconnect_for_self);
                            ((DisconnectMsgViewHolder) holder).disconnectTipView.setEnabled(false);
                            ((DisconnectMsgViewHolder) holder).disconnectTipView.setTextColor(Color.parseColor(StringResolver.decode("UFQuays0Ug===")));
                            ((DisconnectMsgViewHolder) holder).courtingTip.setText(ResourceUtils.getString(R.string.iguana_disconnect_cp_time_out_for_sender));
                            break;
                        case 1:
                            ((DisconnectMsgViewHolder) holder).disconnectTipView.setText(ResourceUtils.getString(R.string.iguana_approved_sender));
                            ((DisconnectMsgViewHolder) holder).disconnectTipView.setTextColor(Color.parseColor(StringResolver.decode("UFJYHVpDUh1B=")));
                            ((DisconnectMsgViewHolder) holder).courtingTip.setText(ResourceUtils.getString(R.string.iguana_agree_disconnect_cp_for_sender));
                            break;
                        case 2:
                            ((DisconnectMsgViewHolder) holder).selfLayout.setVisibility(View.GONE);
                            ((DisconnectMsgViewHolder) holder).matchInfoLayout.setVisibility(View.GONE);
                            ((DisconnectMsgViewHolder) holder).courtingTip.setText(ResourceUtils.getString(R.string.iguana_forced_disconnect_cp_for_sender));
                            break;
                        case 3:
                            ((DisconnectMsgViewHolder) holder).disconnectTipView.setText(ResourceUtils.getString(R.string.iguana_rejected_sender));
                            ((DisconnectMsgViewHolder) holder).disconnectTipView.setTextColor(Color.parseColor(StringResolver.decode("UFhSaCxGJBdL=")));
                            ((DisconnectMsgViewHolder) holder).courtingTip.setText(ResourceUtils.getString(R.string.iguana_refuse_disconnect_cp_for_sender));
                            break;
                    }
                    return;
                } else if (display_type == 603) {
                    // Only the avatar, charm, love value and status fields are used later. The
                    // other reads have no effect.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    msgBodyJson.optInt(StringResolver.decode("AQgFSSAU="));
                    String avatar_url = msgBodyJson.optString(StringResolver.decode("AQgFSTwCDQ==="));
                    long charm = msgBodyJson.optLong(StringResolver.decode("EAkKXAQmAEIHEQ==="));
                    long love_value = msgBodyJson.optLong(StringResolver.decode("Hw4dSz8RDVsX="));
                    int status = msgBodyJson.optInt(StringResolver.decode("FQ0KXQE=="));
                    msgBodyJson.optString(StringResolver.decode("HwQfWgwCNUsKAA==="));
                    msgBodyJson.optInt(StringResolver.decode("EhIAcQAU="));
                    // The top margin is reset to 34 dp on every bind, and status 1 raises it to 82
                    // dp. Without the reset, a holder last bound with status 1 would keep the
                    // larger margin.
                    RelativeLayout.LayoutParams infoLayoutParams = (RelativeLayout.LayoutParams) ((CourtingRingMsgViewHolder) holder).infoLayout.getLayoutParams();
                    infoLayoutParams.topMargin = Dimens.dp2px(34.0F);
                    ImageLoader.getInstance().loadImage(avatar_url, ((CourtingRingMsgViewHolder) holder).ringIcon);
                    ((CourtingRingMsgViewHolder) holder).ringFlashView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                    // As with 602, the envelope state comes from the local custom int.
                    int span_Status = info.getLocalCustomInt();
                    SpannableStringBuilder sb = new SpannableStringBuilder(StringFormatter.format(ResourceUtils.getString(R.string.iguana_courting_love_value_up), charm, love_value));
                    Drawable charm_drawable = context.getResources().getDrawable(R.drawable.iguana_courting_charm_value);
                    charm_drawable.setBounds(0, 0, Dimens.dp2px(20.0F), Dimens.dp2px(14.0F));
                    ImageSpan charm_imageSpan = new ImageSpan(charm_drawable);
                    Drawable love_drawable = context.getResources().getDrawable(R.drawable.iguana_courting_love_value);
                    love_drawable.setBounds(0, 0, Dimens.dp2px(20.0F), Dimens.dp2px(14.0F));
                    ImageSpan love_imageSpan = new ImageSpan(love_drawable);
                    sb.setSpan(charm_imageSpan, sb.toString().indexOf("@"), sb.toString().indexOf("@") + 1, 33);
                    sb.setSpan(love_imageSpan, sb.toString().indexOf(StringResolver.decode("UA===")), sb.toString().indexOf(StringResolver.decode("UA===")) + 1, 33);
                    ((CourtingRingMsgViewHolder) holder).courtingTipOne.setText(sb);
                    ((CourtingRingMsgViewHolder) holder).courtingTipTwo.setText(ResourceUtils.getString(R.string.iguana_courting_time_out_for_sender));
                    ((CourtingRingMsgViewHolder) holder).courtingTipOne.setVisibility(View.GONE);
                    ((CourtingRingMsgViewHolder) holder).courtingTipTwo.setVisibility(View.GONE);
                    // Fresh params replace the card's params each bind: wrap content, aligned to
                    // parent end (21), with a 50 dp end margin.
                    RelativeLayout.LayoutParams piclayoutCardParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    piclayoutCardParams.addRule(21);
                    piclayoutCardParams.setMarginEnd(Dimens.dp2px(50.0F));
                    ((CourtingRingMsgViewHolder) holder).cardLayout.setLayoutParams(piclayoutCardParams);
                    switch (span_Status) {
                        case 0:
                            ((CourtingRingMsgViewHolder) holder).envelopeBgView.setImageResource(R.drawable.iguana_courting_msg_bg);
                            ((CourtingRingMsgViewHolder) holder).topText.setVisibility(View.GONE);
                            ((CourtingRingMsgViewHolder) holder).courtingTipOne.setVisibility(View.GONE);
                            ((CourtingRingMsgViewHolder) holder).courtingTipTwo.setVisibility(View.VISIBLE);
                            ((CourtingRingMsgViewHolder) holder).bottomText.setVisibility(View.VISIBLE);
                            ((CourtingRingMsgViewHolder) holder).bottomText.setEnabled(false);
                            ((CourtingRingMsgViewHolder) holder).matchInfoLayout.setEnabled(false);
                            ((CourtingRingMsgViewHolder) holder).bottomText.setBackgroundResource(R.drawable.iguana_selected_courting_status_bg);
                            ((CourtingRingMsgViewHolder) holder).bottomText.setTextColor(Color.parseColor(StringResolver.decode("UCcuGCxJJQ===")));
                            ((CourtingRingMsgViewHolder) holder).bottomText.setText(ResourceUtils.getString(R.string.iguana_courting_status_confirmed_for_sender));
                            break;
                        case 1:
                            ((CourtingRingMsgViewHolder) holder).envelopeBgView.setImageResource(R.drawable.iguana_open_courting_msg_bg);
                            infoLayoutParams.topMargin = Dimens.dp2px(82.0F);
                            ((CourtingRingMsgViewHolder) holder).bottomText.setVisibility(View.GONE);
                            ((CourtingRingMsgViewHolder) holder).topText.setVisibility(View.VISIBLE);
                            ((CourtingRingMsgViewHolder) holder).topText.setText(ResourceUtils.getString(R.string.iguana_courting_status_agree_for_sender));
                            break;
                        case 3:
                            ((CourtingRingMsgViewHolder) holder).courtingTipTwo.setVisibility(View.VISIBLE);
                            ((CourtingRingMsgViewHolder) holder).courtingTipTwo.setText(ResourceUtils.getString(R.string.iguana_courting_status_refuse_tip_for_sender));
                            ((CourtingRingMsgViewHolder) holder).topText.setVisibility(View.GONE);
                            ((CourtingRingMsgViewHolder) holder).bottomText.setVisibility(View.VISIBLE);
                            ((CourtingRingMsgViewHolder) holder).bottomText.setEnabled(false);
                            ((CourtingRingMsgViewHolder) holder).matchInfoLayout.setEnabled(false);
                            ((CourtingRingMsgViewHolder) holder).bottomText.setBackgroundResource(0);
                            ((CourtingRingMsgViewHolder) holder).bottomText.setTextColor(Color.parseColor(StringResolver.decode("UFkIFlBJVA===")));
                            ((CourtingRingMsgViewHolder) holder).bottomText.setText(ResourceUtils.getString(R.string.iguana_courting_status_refuse_for_sender));
                            ((CourtingRingMsgViewHolder) holder).envelopeBgView.setImageResource(R.drawable.iguana_courting_fail_msg_bg);
                            break;
                    }
                    ((CourtingRingMsgViewHolder) holder).matchInfoLayout.requestLayout();
                    return;
                } else if (display_type == 605) {
                    ((CompositionSuccessViewHolder) holder).congratsTextView.setText(ResourceUtils.getString(R.string.iguana_composition_cp_for_sender));
                    ((CompositionSuccessViewHolder) holder).itemView.setOnClickListener(new ViewClickDispatcher(this, 2));
                    return;
                } else if (display_type == 105) {
                    // Body fields are copied into ChatExtras and bound after the try block as
                    // messageType 2.
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    extras.content = msgBodyJson.optString(StringResolver.decode("EA4GQwweFQ==="));
                    extras.title = msgBodyJson.optString(StringResolver.decode("AQ4EQygGAFoXBg==="));
                    extras.linkUrl = msgBodyJson.optString(StringResolver.decode("AQ4EQycRDEs=="));
                    extras.roomId = msgBodyJson.optInt(StringResolver.decode("AQ4EQyAU="));
                    extras.count = msgBodyJson.optInt(StringResolver.decode("AQ4EQz0JEUs=="));
                    messageInfo = null;
                    messageType = 2;
                } else if (display_type == 106) {
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    // Missing strings default to "" and missing numbers to -1. This is why the
                    // room id is shown only when positive.
                    shareContent.setGameName(msgBodyJson.optString(StringResolver.decode("FAAGSycRDEs=="), ""));
                    shareContent.setGameIcon(msgBodyJson.optString(StringResolver.decode("FAAGSyAdAEkX="), ""));
                    shareContent.setGameType(msgBodyJson.optInt(StringResolver.decode("FAAGSz0JEUs=="), -1));
                    shareContent.setHint(msgBodyJson.optString(StringResolver.decode("EA4GQwweFQ==="), ""));
                    shareContent.setRoomId(msgBodyJson.optInt(StringResolver.decode("AQ4EQyAU="), -1));
                    shareContent.setRoomName(msgBodyJson.optString(StringResolver.decode("AQ4EQycRDEs=="), ""));
                    shareContent.setRoomType(msgBodyJson.optInt(StringResolver.decode("AQ4EQz0JEUs=="), -1));
                    messageInfo = null;
                    messageType = 3;
                } else if (display_type == 201) {
                    // The body is round-tripped through JSONObject before Gson parses it into
                    // MessageInfo. Malformed data therefore fails in the try block and ends the
                    // bind.
                    messageInfo = GsonUtils.fromJsonClass(new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8)).toString(), MessageInfo.class);
                    messageType = 4;
                } else if (display_type == 203) {
                    JSONObject msgBodyJson = new JSONObject(new String(info.getCustomElem().getData(), StandardCharsets.UTF_8));
                    String contentTip = msgBodyJson.optString(StringResolver.decode("BwQTWg==="));
                    // Read with the same key as display_type, but from the body rather than the
                    // description.
                    int role_id = msgBodyJson.optInt(StringResolver.decode("BxgbSw==="));
                    // An empty tip leaves the view untouched, including its tag and enabled state.
                    if (!TextUtils.isEmpty(contentTip)) {
                        // Role 3 shows the bare tip. Other roles append a follow label, colored
                        // from its first character after the separating space.
                        if (role_id == 3) {
                            ((FocusMessageViewHolder) holder).followTipView.setText(contentTip);
                        } else {
                            SpannableStringBuilder sb = SpannableStringBuilder.valueOf(contentTip + " "
                                    + ResourceUtils.getString(info.getLocalCustomInt() == 1 ? R.string.iguana_has_focused : R.string.iguana_add_focus));
                            sb.setSpan(new ForegroundColorSpan(Color.parseColor(info.getLocalCustomInt() == 1 ? StringResolver.decode("UCVcalg2JQ===") : StringResolver.decode("UFQuays0Ug==="))), contentTip.length() + 1, sb.length(), 33);
                            ((FocusMessageViewHolder) holder).followTipView.setText(sb);
                        }
                        ((FocusMessageViewHolder) holder).followTipView.setTag(role_id);
                        ((FocusMessageViewHolder) holder).followTipView.setEnabled(info.getLocalCustomInt() != 1);
                    }
                    return;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
            if (messageType == 2) {
                // extras.title is loaded as the room avatar image, and linkUrl is shown as the
                // room name.
                ImageLoader.getInstance().loadImage(extras.title, ((SelfRoomLinkViewHolder) holder).selfRoomAvatar);
                ((SelfRoomLinkViewHolder) holder).selfRoomName.setText(extras.linkUrl);
                ((SelfRoomLinkViewHolder) holder).selfRoomId.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_id), extras.roomId));
                ((SelfRoomLinkViewHolder) holder).selfRoomHint.setText(extras.content);
                // Counts 1 to 5 each select a room-type icon and label. Other counts leave the
                // previous ones in place.
                if (extras.count == 1) {
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_sing_room, 0, 0, 0);
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setText(ResourceUtils.getString(R.string.iguana_sing_room));
                } else if (extras.count == 3) {
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_black_jack_room, 0, 0, 0);
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setText(ResourceUtils.getString(R.string.iguana_black_jack_room));
                } else if (extras.count == 4) {
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_draw_room, 0, 0, 0);
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setText(ResourceUtils.getString(R.string.iguana_draw_room));
                } else if (extras.count == 2) {
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_radio_room, 0, 0, 0);
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setText(ResourceUtils.getString(R.string.iguana_radio_room));
                } else if (extras.count == 5) {
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.iguana_ktv_tag, 0, 0, 0);
                    ((SelfRoomLinkViewHolder) holder).selfRoomType.setText(ResourceUtils.getString(!Strategycentertadvappinfo.isDefaultEnv() ? R.string.iguana_dating_party : R.string.iguana_ktv));
                }
                ((SelfRoomLinkViewHolder) holder).joinSelfRoom.setOnClickListener(new RoomLinkClickListener(extras, 1));
            }
            if (messageType == 3) {
                ImageLoader.getInstance().loadImage(shareContent.getGameIcon(), ((SelfGameLinkViewHolder) holder).selfIcon);
                ((SelfGameLinkViewHolder) holder).selfGameName.setText(shareContent.getGameName());
                ((SelfGameLinkViewHolder) holder).selfRoomName.setText(shareContent.getRoomName());
                // A room id of -1 or 0 (the defaults for a missing key) skips the id text.
                if (shareContent.getRoomId() > 0) {
                    ((SelfGameLinkViewHolder) holder).selfRoomId.setText(StringFormatter.format(ResourceUtils.getString(R.string.iguana_room_id), shareContent.getRoomId()));
                }
                ((SelfGameLinkViewHolder) holder).selfHint.setText(shareContent.getHint());
                ((SelfGameLinkViewHolder) holder).joinSelfGame.setOnClickListener(new ShareContentClickListener(this, shareContent, 1));
            } else if (messageType == 4) {
                SelfGiftMsgViewHolder selfHolder = ((SelfGiftMsgViewHolder) holder);
                selfHolder.selfTextBubble2.setVisibility(View.VISIBLE);
                // Seat index 0 selects the first gift string, and any other index the second.
                selfHolder.selfTextBubble2.setText(ResourceUtils.getString(messageInfo.getSeatIndex() == 0 ? R.string.iguana_send_gift_to_boy : R.string.iguana_send_gift_to_girl));
                ImageLoader.getInstance().loadImage(messageInfo.getRemark(), selfHolder.selfGiftIcon);
                // The same fixed marker goes before the status code while AppConfig is not ready
                // and after it once it is.
                selfHolder.selfGiftNum.setText((AppConfig.isReady() ? "" : StringResolver.decode("Cw===")) + messageInfo.getStatusCode() + (AppConfig.isReady() ? StringResolver.decode("Cw===") : ""));

                ((BaseViewHolder) holder).selfTipText.setVisibility(View.GONE);
                // Gift rows return early and hide the tip, so they never show send-status
                // indicators.
                return;
            }
        }
        // Reached by image and sound messages, by text messages not flagged locally, and by custom
        // types that did not return. Sending shows the spinner, success hides both, and failure
        // shows a tappable fail icon tagged with its position. Any other status keeps both hidden
        // from the reset step.
        if (holder instanceof BaseViewHolder) {
            if (info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                ((BaseViewHolder) holder).selfProgress.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfFailIcon.setVisibility(View.GONE);
            } else if (info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                ((BaseViewHolder) holder).selfProgress.setVisibility(View.GONE);
                ((BaseViewHolder) holder).selfFailIcon.setVisibility(View.GONE);
            } else if (info.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL) {
                ((BaseViewHolder) holder).selfProgress.setVisibility(View.GONE);
                ((BaseViewHolder) holder).selfFailIcon.setTag(position);
                ((BaseViewHolder) holder).selfFailIcon.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).selfFailIcon.setOnClickListener(this);
            }
        }
    }
}
