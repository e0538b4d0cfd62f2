package selraren.greater.safely.inroom.recyler;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.v2.V2TIMMessage;
import java.nio.charset.StandardCharsets;
import java.util.List;
import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;
import unnamed.ViewClickDispatcher;
import unnamed.StringFormatter;
import unnamed.TextTruncator;
import unnamed.UserProfile;
import unnamed.BaseListAdapter;
import unnamed.ShareContent;
import unnamed.ImageLoader;
import unnamed.AppConfig;
import unnamed.ResourceUtils;
import unnamed.ExtrasClickListener;
import unnamed.ShareClickListener;
import unnamed.MessageClickListener;
import unnamed.CornerTransform;
import unnamed.PayloadClickListener;
import unnamed.NoOpListener;
import unnamed.ImageConfig;
import unnamed.RecyclerClickListener;
import unnamed.MessageInfo;
import unnamed.DisconnectClickListener;
import unnamed.GsonUtils;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.MessageHelper;
import unnamed.BubbleImageLoader;
import unnamed.CpMessageBody;
import unnamed.Dimens;
import unnamed.OpenPageListener;
import unnamed.ImageConfigProvider;
import unnamed.AudioPlayer;
import unnamed.ActionClickListener;

/*
 * 聊天信息列表的适配器
 */
public final class ChatMessageAdapter extends BaseListAdapter<V2TIMMessage> implements View.OnClickListener, View.OnLongClickListener, AudioPlayer.PlaybackListener {
    // 语音播放控制
    public AudioPlayer actionHelper;
    /**
     * Supplies the image config used when loading image-message pictures.
     */
    public final ImageConfigProvider helper = new ImageConfigProvider();
    // 绑定CP用户资料
    public UserProfile cpInfo;
    // 聊天的缓存用户资料
    public final UserProfile chatSession;
    // 聊天对象的ID
    public int peerId;
    /**
     * -1 matches no adapter position, so no voice bubble animates until a position is recorded
     * here.
     */
    public int lastPosition = -1;
    public boolean busy;
    public final Context context;
    public final LayoutInflater inflater;
    public MessageActionListener listener2;
    public transient long primaryDelay = 300L;
    public transient long secondaryDelay = 400L;

    /**
     * Holder for system notices. The constructor sets the unsupported-version tip, so the view has
     * text even when the bind never replaces it.
     */
    public static final class SysMsgViewHolder extends RecyclerView.ViewHolder {
        public transient long primaryDelay = 300L;
        public transient long secondaryDelay = 400L;
        public final TextView sysMessageView;

        public SysMsgViewHolder(View view) {
            super(view);
            sysMessageView = (TextView) view.findViewById(R.id.iguana_tv_sys_msg);
            sysMessageView.setText(ResourceUtils.getString(R.string.iguana_version_unsupported_tip));
        }

        /**
         * Adds both delays to the argument and logs the sum before returning it; with the
         * defaults, 100 gives 400 + 300 + 100 = 800.
         */
        public long sumDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondaryDelay + primaryDelay + value;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.resolve("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    /**
     * Holder for jump messages (businessID 500). The bind shows the hint in the text bubble and
     * sends button taps to the link.
     */
    public final class JumpViewHolder extends BaseViewHolder {
        public transient long primaryDelay = 300L;
        public transient long secondaryDelay = 400L;
        public final TextView jumpButton;

        public JumpViewHolder(View view) {
            super(view);
            jumpButton = (TextView) view.findViewById(R.id.iguana_tvJump);
            jumpButton.setText(ResourceUtils.getString(R.string.iguana_check_detail));
        }

        /**
         * The bubble background is cleared after super.inflate(), so whatever background the base
         * inflation gave the bubble is removed for this holder.
         */
        @Override
        public View inflate() {
            SelsaVex.SelsaVex &= 0xe;
            View view = super.inflate();
            oppositeTextBubble.setBackgroundResource(0);
            return view;
        }

        public long sumDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondaryDelay + primaryDelay + value;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.resolve("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    /**
     * Callbacks for actions started from message views. The adapter keeps one in listener2.
     */
    public interface MessageActionListener {
        void onActionRequested();

        void onTextAction(String text);

        void onMessageViewAction(View view, V2TIMMessage message);

        void onCustomMessageAction(V2TIMMessage message, int firstValue, int secondValue, int thirdValue, int fourthValue,
                String firstText, String secondText, String thirdText);

        void onMessageAction(V2TIMMessage message, int value);
    }

    /**
     * Carries a shared room (businessID 105) to the join click listener. The field names do not
     * match how the bind fills them.
     */
    public static final class ChatExtras {
        public String title;
        public String linkUrl;
        public String content;
        public int roomId;
        public int count;
        /**
         * These fields are transient, so Java serialization and Gson's default rules skip them.
         */
        public transient long primaryDelay = 300L;
        public transient long secondaryDelay = 400L;

        public long sumDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            long total = secondaryDelay + primaryDelay + value;
            logDelay(total);
            return total;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.resolve("OiY+bycx=");
            Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    /**
     * Binds one incoming message into a holder whose class must match the message kind. Each
     * branch casts the holder without checking its type, so a holder from the wrong view type
     * throws ClassCastException there. Custom-message branches catch that exception and only print
     * it.
     */
    private void bindMessage(RecyclerView.ViewHolder holder, V2TIMMessage mess, int position) {
        SelsaVex.SelsaVex &= 0xe;
        // The first CustomElement is searched for only when the message holds more than one
        // element. With one element or none, customElem stays null.
        List<MessageBaseElement> elemList = toMessage(mess).getMessageBaseElements();
        CustomElement customElem = null;
        if (elemList.size() > 1) {
            for (int i = 0; i < elemList.size(); i++) {
                if (elemList.get(i) instanceof CustomElement) {
                    customElem = (CustomElement) elemList.get(i);
                    break;
                }
            }
        }

        // Every BaseViewHolder is reset to the incoming layout first: the opposite side is shown,
        // the self side is hidden and the text bubble is hidden. A branch below has to show the
        // bubble again if it uses it.
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder base = (BaseViewHolder) holder;
            // Inflation runs only once per holder. Later binds reuse the views that the first
            // inflate() produced.
            if (!BaseViewHolder.isInitialized(base)) {
                base.inflate();
            }
            // 在 inflate() 完成之后，再绑定下面资源的展示
            if (base.oppositeLayout != null) base.oppositeLayout.setVisibility(View.VISIBLE);
            if (base.selfLayout != null) base.selfLayout.setVisibility(View.GONE);
            if (base.oppositeTextBubble != null) {
                base.oppositeTextBubble.setVisibility(View.GONE);
                // The adapter position is stored on the bubble so the shared long-click handler
                // can tell which message was pressed.
                base.oppositeTextBubble.setTag(position);
                base.oppositeTextBubble.setOnLongClickListener(this);
                // This clears any click listener left from an earlier bind of this holder. Only
                // the voice branch sets one again.
                base.oppositeTextBubble.setOnClickListener(null);
            }
            // If cpInfo is null, the portrait is left as it was and gets no click listener.
            if (cpInfo != null) {
                if (base.oppositePortrait != null) {
                    // 绑定用户的头像
                    if (cpInfo.getUidValue() == 10000) {
                        // A uid of 10000 shows the bundled drawable instead of loading the avatar
                        // URL.
                        base.oppositePortrait.setDefaultImage(R.drawable.iguana_helper);
                    } else {
                        base.oppositePortrait.setImageUrl(cpInfo.getAvatar());
                    }
                    base.oppositePortrait.setOnClickListener(this);
                }
            }
            if (base.selfTipText != null) {
                base.selfTipText.setVisibility(View.GONE);
            }
        }

        // 文本和自定义消息 customElem 皆为空的话，默认展示不支持类型的消息
        if (mess.getImageElem() != null) { // 图片类型的消息
            // An image message must arrive with an ImageHolder and at least one entry in its image
            // list. Otherwise the cast or get(0) throws, and this branch has no catch around it.
            ImageHolder imgHolder = (ImageHolder) holder;
            imgHolder.getOppositeImage().setVisibility(View.VISIBLE);
            // The tip view tracks loading state: it is hidden when the load starts and when a
            // result arrives, and shown again when onStop is reported.
            ImageLoader.getInstance()
                    .displayImageWithListener(
                            mess.getImageElem().getImageList().get(0).getUrl(),
                            imgHolder.getOppositeImage(),
                            helper.getImageConfig(),
                            new NoOpListener() {
                                @Override
                                public void onResult(Object result) {
                                    SelsaVex.SelsaVex &= 0xe;
                                    onItem((Drawable) result);
                                }

                                @Override
                                public void onStart() {
                                    SelsaVex.SelsaVex &= 0xe;
                                    ((ImageHolder) holder).getOppositeImageTip().setVisibility(View.GONE);
                                }

                                @Override
                                public void onStop() {
                                    SelsaVex.SelsaVex &= 0xe;
                                    ((ImageHolder) holder).getOppositeImageTip().setVisibility(View.VISIBLE);
                                }

                                public void onItem(Drawable item) {
                                    SelsaVex.SelsaVex &= 0xe;
                                    ((ImageHolder) holder).getOppositeImageTip().setVisibility(View.GONE);
                                }
                            });
            // Code 0 marks the image tap. The check-in button below uses the same listener class
            // with code 1.
            imgHolder.getOppositeImage().setOnClickListener(new ActionClickListener(this, mess, 0));
        } else if (mess.getTextElem() != null) { // 文本类型的消息
            // If the peer has a custom bubble URL, the text is drawn white on that bubble. If not,
            // it is drawn black on the default one.
            final String chatBubbleUrl = cpInfo == null ? null : cpInfo.getChatBubble();
            ((BaseViewHolder) holder)
                    .oppositeTextBubble
                    .setTextColor(
                            context.getResources()
                                    .getColor(
                                            !TextUtils.isEmpty(chatBubbleUrl)
                                                    ? R.color.iguana_pure_white
                                                    : R.color.iguana_black));
            BubbleImageLoader.bindBubble(
                    chatBubbleUrl, ((BaseViewHolder) holder).oppositeTextBubble, BubbleImageLoader.leftRole);
            ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
            String textMsg = mess.getTextElem().getText();
            ((BaseViewHolder) holder)
                    .oppositeTextBubble.setText(TextTruncator.truncate(context, textMsg, 18));
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) ((BaseViewHolder) holder).oppositeLayout.getLayoutParams();
            // 时间布局可见时，消息布局上移 5 个单位
            if (((BaseViewHolder) holder).timeLayout.getVisibility() == View.VISIBLE) {
                // Both branches write the top margin, so a reused holder never keeps the -5dp
                // shift from a previous bind. Only the top margin changes; the other three are
                // copied back.
                params.setMargins(params.leftMargin, -Dimens.dp(5f), params.rightMargin, params.bottomMargin);
            } else {
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
        } else if (mess.getSoundElem() != null) { // 语音类型的消息
            // A voice message needs a holder that is both an AnimatedBubbleViewHolder and a
            // BaseViewHolder. The text bubble shows the duration followed by a resolved suffix,
            // and it is clickable here, unlike in the reset above.
            final String chatBubbleUrl = cpInfo == null ? null : cpInfo.getChatBubble();
            BubbleImageLoader.bindBubble(
                    chatBubbleUrl, ((AnimatedBubbleViewHolder) holder).oppositeBubble, BubbleImageLoader.leftRole);
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) ((BaseViewHolder) holder).oppositeLayout.getLayoutParams();
            // 时间布局可见时，消息布局上移 5 个单位
            if (((BaseViewHolder) holder).timeLayout.getVisibility() == View.VISIBLE) {
                params.setMargins(params.leftMargin, -Dimens.dp(5f), params.rightMargin, params.bottomMargin);
            } else {
                params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            }
            ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
            ((BaseViewHolder) holder).oppositeTextBubble.setOnClickListener(this);
            ((BaseViewHolder) holder).oppositeTextBubble.setText(mess.getSoundElem().getDuration() + StringResolver.resolve("VEY=="));
            ((AnimatedBubbleViewHolder) holder).oppositeBubble.setTag(position);
            ((AnimatedBubbleViewHolder) holder).oppositeBubble.setOnClickListener(this);
            ((AnimatedBubbleViewHolder) holder).oppositeBubble.setOnLongClickListener(this);
            ((AnimatedBubbleViewHolder) holder).oppositeBubble.requestLayout();
            // 只有与上次记录的位置相同时才播放动画
            ((AnimatedBubbleViewHolder) holder).oppositeTextAni.updatePlayState(0, position == lastPosition);

            // The unread dot is hidden only when the local custom data equals the resolved marker.
            // Null or empty data keeps the dot visible, and isEmpty runs first so equals() is
            // never called on null.
            if (!TextUtils.isEmpty(mess.getLocalCustomData())
                    && mess.getLocalCustomData().equals(StringResolver.resolve("Qg==="))) {
                ((AnimatedBubbleViewHolder) holder).oppositeUnread.setVisibility(View.GONE);
            } else {
                ((AnimatedBubbleViewHolder) holder).oppositeUnread.setVisibility(View.VISIBLE);
            }
        } else if (peerId == 10000 && mess.getTextElem() != null) { // 对小助手开放文本消息的权限
            try {
                String text =
                        new JSONObject(new String(mess.getCustomElem().getData(), StandardCharsets.UTF_8))
                                .optString(StringResolver.resolve("EA4FWgweFQ==="));
                ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder).oppositeTextBubble.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mess.getCustomElem() != null) { // 自定义类型消息
            // 房间信息携带的封装对象
            ChatExtras roomExtra = new ChatExtras();
            new MessageHelper();
            // 分享信息携带的封装对象
            ShareContent shareContent = new ShareContent();
            try {
                JSONObject jsonObject = new JSONObject(mess.getCustomElem().getDescription());
                // optInt returns 0 when the key is missing. No branch below matches 0, so such a
                // message shows only the base layout.
                int businessID = jsonObject.optInt(StringResolver.resolve("BxgbSw===")); // 拿到对应的 businessID
                JSONObject jsonData =
                        new JSONObject(new String(mess.getCustomElem().getData(), StandardCharsets.UTF_8));
                // These three IDs share one agree/reject card. For 1840 the hint text comes
                // straight from the payload. For 1831 and 1830 it is formatted from uid and
                // unionId using different string resources.
                if (1840 == businessID
                        || 1830 == businessID
                        || 1831 == businessID) {
                    String uid = jsonData.optString(StringResolver.resolve("FRMEQycZAkU=="));
                    int unionId = jsonData.optInt(StringResolver.resolve("FRMEQzwZBQ==="));
                    int totalCount = jsonData.optInt(StringResolver.resolve("FAgP="));
                    int msgId = jsonData.optInt(StringResolver.resolve("Eg8IRgYCNVcCEQ==="));
                    JSONArray shareMembers = jsonData.optJSONArray(StringResolver.resolve("Aw4HRwoJ="));
                    String finalHint = "";
                    switch (businessID) {
                        case 1840:
                            finalHint = jsonData.optString(StringResolver.resolve("HhIM="));
                            break;
                        case 1831:
                            finalHint =
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_user_recruit_text),
                                            uid,
                                            unionId);
                            break;
                        case 1830:
                            finalHint =
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_union_recruit_text),
                                            uid,
                                            unionId);
                            break;
                    }
                    ((AgreeRejectViewHolder) holder).messageText.setText(finalHint);
                    // Only a local custom int of 0 enables both buttons and attaches handlers. Any
                    // other value leaves them disabled.
                    if (mess.getLocalCustomInt() == 0) {
                        ((AgreeRejectViewHolder) holder).agreeButton.setEnabled(true);
                        ((AgreeRejectViewHolder) holder).rejectButton.setEnabled(true);
                        ((AgreeRejectViewHolder) holder)
                                .agreeButton.setOnClickListener(
                                new MessageClickListener(
                                        this, businessID, mess, totalCount, msgId, shareMembers, unionId, holder));
                        ((AgreeRejectViewHolder) holder)
                                .rejectButton.setOnClickListener(
                                v -> handleClickAction(businessID, mess, totalCount, msgId, unionId, holder, v));
                    } else {
                        ((AgreeRejectViewHolder) holder).agreeButton.setEnabled(false);
                        ((AgreeRejectViewHolder) holder).rejectButton.setEnabled(false);
                    }
                } else if (1700 == businessID) {
                    // The portrait is set only when cpInfo is present.
                    if (cpInfo != null) {
                        ((BirthdayInviteViewHolder) holder).oppositePortrait.setImageUrl(cpInfo.avatar);
                    }
                    String nickName = jsonData.optString(StringResolver.resolve("AQ4EQycRDEs=="));
                    String timeDescription = jsonData.optString(StringResolver.resolve("EQQMRwckCEMX="));
                    int roomSeatId = jsonData.optInt(StringResolver.resolve("AQgP="));
                    int createId = jsonData.optInt(StringResolver.resolve("EgIfZw0=="));
                    BirthdayInviteViewHolder.getInviteText((BirthdayInviteViewHolder) holder)
                            .setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_to_room),
                                            nickName));
                    BirthdayInviteViewHolder.getTimeText((BirthdayInviteViewHolder) holder)
                            .setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_cp_memorial_day_invite_room_time),
                                            timeDescription));
                    // The room button starts disabled on every bind, and only state 0 enables it.
                    // States 1 to 3 change only the label, and any other value keeps whatever
                    // label the holder last had.
                    BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                            .setEnabled(false);
                    switch (mess.getLocalCustomInt()) {
                        case 0:
                            // 可点击预定按钮
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setEnabled(true);
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_reservation));
                            break;
                        case 1:
                            // 已预定
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_is_Booked));
                            break;
                        case 2:
                            // 前往看看
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_go_to_room));
                            break;
                        case 3:
                            // 活动结束
                            BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                                    .setText(ResourceUtils.getString(R.string.iguana_party_act_end));
                            break;
                    }
                    // The listener is attached in every state. A disabled view does not deliver
                    // clicks, so it fires only in state 0.
                    BirthdayInviteViewHolder.getGoToRoomIcon((BirthdayInviteViewHolder) holder)
                            .setOnClickListener(v -> onMemorialClick(mess, roomSeatId, createId, position, v));
                } else if (1500 == businessID) {
                    // The same data bytes are parsed again, this time with Gson into
                    // CpMessageBody, for the title, the image and the click payload.
                    CpMessageBody body =
                            (CpMessageBody)
                                    GsonUtils.fromJsonType(
                                            new String(mess.getCustomElem().getData(), StandardCharsets.UTF_8),
                                            new TypeToken<CpMessageBody>() {
                                            }.getType());
                    ((GiftHolder) holder).getOppositeTitle().setText(body.title);
                    // The gift image gets corners rounded by 3.34dp.
                    CornerTransform transform = new CornerTransform(Dimens.dp(3.34f));
                    ImageConfig config = new ImageConfig.Builder().setTransformation(transform).build();
                    ImageLoader.getInstance().displayImage(body.imageUrl, ((GiftHolder) holder).getOppositeImage(), config);
                    ((GiftHolder) holder).clickView.setOnClickListener(new PayloadClickListener(this, body, 0));
                } else if (204 == businessID) {
                    String text = jsonData.optString(StringResolver.resolve("BwQTWg==="));
                    // An empty or missing text falls back to the same unsupported-version tip that
                    // the holder's constructor sets.
                    if (!TextUtils.isEmpty(text)) {
                        ((SysMsgViewHolder) holder).sysMessageView.setText(text);
                    } else {
                        ((SysMsgViewHolder) holder)
                                .sysMessageView.setText(
                                ResourceUtils.getString(R.string.iguana_version_unsupported_tip));
                    }
                } else if (700 == businessID) {
                    // 分享信息
                    RelativeLayout.LayoutParams cardParams =
                            (RelativeLayout.LayoutParams)
                                    ((ImageGridHolder) holder).getCardLayout().getLayoutParams();
                    ((ImageGridHolder) holder)
                            .getCardLayout()
                            .setBackgroundResource(R.drawable.iguana_shape_opposite_bubble);
                    // The share card is pinned to the start edge with a 65dp start margin and no
                    // end margin, so it sits on the incoming side.
                    cardParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    cardParams.setMarginStart(Dimens.dp(65f));
                    cardParams.setMarginEnd(0);
                    // The optional fields are read only after has(), so an absent key stays null
                    // rather than becoming "" from optString. topics stays an empty builder when
                    // its key is absent.
                    String shareNick = null;
                    if (jsonData.has(StringResolver.resolve("AAkKXAwkBFYG="))) {
                        shareNick = jsonData.optString(StringResolver.resolve("AAkKXAwkBFYG="));
                    }
                    // Room and system type default to 0 when missing and are passed unchanged to
                    // the card click listener.
                    int roomType = jsonData.optInt(StringResolver.resolve("BhICSg==="));
                    int systemType = jsonData.optInt(StringResolver.resolve("BggP="));
                    ((ImageGridHolder) holder)
                            .clickView.setOnClickListener(new RecyclerClickListener(this, roomType, systemType, 0));
                    String shareBody = null;
                    if (jsonData.has(StringResolver.resolve("Hg4GSwcENUsKAA==="))) {
                        shareBody = jsonData.optString(StringResolver.resolve("Hg4GSwcENUsKAA==="));
                    }
                    JSONArray resIds = null;
                    if (jsonData.has(StringResolver.resolve("AwgIbxsCAFc=="))) {
                        resIds = jsonData.optJSONArray(StringResolver.resolve("AwgIbxsCAFc=="));
                    }
                    StringBuilder topics = new StringBuilder();
                    if (jsonData.has(StringResolver.resolve("AA4FSTwCDQ==="))) {
                        topics.append(jsonData.optString(StringResolver.resolve("AA4FSTwCDQ===")));
                    }
                    String onlineStatus = null;
                    if (jsonData.has(StringResolver.resolve("AA4FSScRDEs=="))) {
                        onlineStatus = jsonData.optString(StringResolver.resolve("AA4FSScRDEs=="));
                    }
                    String avatarURL = null;
                    if (jsonData.has(StringResolver.resolve("Hg4GSwcENF0XBjgFAB9PGw==="))) {
                        avatarURL = jsonData.optString(StringResolver.resolve("Hg4GSwcENF0XBjgFAB9PGw==="));
                    }
                    String nick = null;
                    if (jsonData.has(StringResolver.resolve("Hg4GSwcENF0XBjcaAgA=="))) {
                        nick = jsonData.optString(StringResolver.resolve("Hg4GSwcENF0XBjcaAgA=="));
                    }
                    ((ImageGridHolder) holder).getShareText().setText(shareNick);
                    ((ImageGridHolder) holder)
                            .getShareTextLayout()
                            .setVisibility(TextUtils.isEmpty(shareNick) ? View.GONE : View.VISIBLE);
                    ((ImageGridHolder) holder).getMomentText().setText(TextTruncator.truncate(context, shareBody, 15));
                    ((ImageGridHolder) holder)
                            .getMomentText()
                            .setVisibility(
                                    TextUtils.isEmpty(((ImageGridHolder) holder).getMomentText().getText())
                                            ? View.GONE
                                            : View.VISIBLE);

                    ((ImageGridHolder) holder).getMomentPicGrid().removeAllViews();
                    ((ImageGridHolder) holder)
                            .getMomentPicGrid()
                            .setVisibility(resIds != null && resIds.length() > 0 ? View.VISIBLE : View.GONE);
                    // The grid was emptied just above, so images from a previous bind do not pile
                    // up. One image fills the whole grid. Two images sit side by side at 107x143dp
                    // each. Three or more show one 143x143dp image spanning both rows, plus two
                    // 71x71dp images stacked beside it (71 + 71 = 142dp). Images after the third
                    // are not shown.
                    if (resIds != null && resIds.length() == 1) {
                        ((ImageGridHolder) holder).getMomentPicGrid().setColumnCount(1);
                        ((ImageGridHolder) holder).getMomentPicGrid().setRowCount(1);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        // -1 is MATCH_PARENT, so the single image takes the whole 1x1 grid.
                        params.width = -1;
                        params.height = -1;
                        CornerTransform shareTransform = new CornerTransform(Dimens.dp(7f));
                        // Extra edge flags are set only when topics and onlineStatus are both
                        // non-empty. The same condition feeds one corner flag in the two- and
                        // three-image layouts.
                        if (!TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus)) {
                            shareTransform.hasLeftEdge = true;
                            shareTransform.hasRightEdge = true;
                        }
                        ImageConfig shareConfig =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem = new ImageView(context);
                        ImageLoader.getInstance().displayImage(resIds.optString(0), (ImageView) shareItem, shareConfig);
                        ((ImageGridHolder) holder).getMomentPicGrid().addView(shareItem, params);
                    } else if (resIds != null && resIds.length() == 2) {
                        ((ImageGridHolder) holder).getMomentPicGrid().setColumnCount(2);
                        ((ImageGridHolder) holder).getMomentPicGrid().setRowCount(1);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        params.width = Dimens.dp(107f);
                        params.height = Dimens.dp(143f);
                        // START and END gravity push the two images to opposite sides of their
                        // cells.
                        params.setGravity(Gravity.START);

                        GridLayout.LayoutParams params2 = new GridLayout.LayoutParams();
                        params2.width = Dimens.dp(107f);
                        params2.height = Dimens.dp(143f);
                        params2.setGravity(Gravity.END);
                        CornerTransform shareTransform1 = new CornerTransform(Dimens.dp(7f));
                        shareTransform1.setCorners(
                                false,
                                true,
                                !TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus),
                                true);
                        ImageConfig shareConfig =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform1)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem = new ImageView(context);
                        ((ImageView) shareItem).setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance()
                                .displayImage(resIds.optString(0), (ImageView) shareItem, shareConfig);
                        ((ImageGridHolder) holder).getMomentPicGrid().addView(shareItem, params);

                        CornerTransform shareTransform2 = new CornerTransform(Dimens.dp(7f));
                        shareTransform2.setCorners(
                                true, false, true, !TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus));
                        ImageConfig shareConfig2 =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform2)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem2 = new ImageView(context);
                        ((ImageView) shareItem2).setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance()
                                .displayImage(resIds.optString(1), (ImageView) shareItem2, shareConfig2);
                        ((ImageGridHolder) holder).getMomentPicGrid().addView(shareItem2, params2);
                    } else if (resIds != null && resIds.length() >= 3) {
                        ((ImageGridHolder) holder).getMomentPicGrid().setColumnCount(2);
                        ((ImageGridHolder) holder).getMomentPicGrid().setRowCount(2);
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                        params.width = Dimens.dp(143f);
                        params.height = Dimens.dp(143f);
                        // The first image spans rows 0 and 1, so the second and third images share
                        // the other column, one per row.
                        params.rowSpec = GridLayout.spec(0, 2);
                        params.setGravity(Gravity.START);
                        CornerTransform shareTransform1 = new CornerTransform(Dimens.dp(7f));
                        shareTransform1.setCorners(
                                false,
                                true,
                                !TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus),
                                true);
                        ImageConfig shareConfig =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform1)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem = new ImageView(context);
                        ImageLoader.getInstance()
                                .displayImage(resIds.optString(0), (ImageView) shareItem, shareConfig);
                        ((ImageGridHolder) holder).getMomentPicGrid().addView(shareItem, params);

                        GridLayout.LayoutParams params2 = new GridLayout.LayoutParams();
                        params2.width = Dimens.dp(71f);
                        params2.height = Dimens.dp(71f);
                        CornerTransform shareTransform2 = new CornerTransform(Dimens.dp(7f));
                        shareTransform2.setCorners(true, false, true, true);
                        ImageConfig shareConfig2 =
                                new ImageConfig.Builder()
                                        .setTransformation(shareTransform2)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem2 = new ImageView(context);
                        ImageLoader.getInstance()
                                .displayImage(resIds.optString(1), (ImageView) shareItem2, shareConfig2);
                        ((ImageGridHolder) holder).getMomentPicGrid().addView(shareItem2, params2);

                        // BOTTOM gravity puts the third image at the bottom of the second row,
                        // under the second image.
                        GridLayout.LayoutParams params3 = new GridLayout.LayoutParams();
                        params3.width = Dimens.dp(71f);
                        params3.height = Dimens.dp(71f);
                        params3.setGravity(Gravity.BOTTOM);
                        CornerTransform transform3 = new CornerTransform(Dimens.dp(7f));
                        transform3.setCorners(
                                true, true, true, !TextUtils.isEmpty(topics) && !TextUtils.isEmpty(onlineStatus));
                        ImageConfig config3 =
                                new ImageConfig.Builder()
                                        .setTransformation(transform3)
                                        .setErrorResId(R.drawable.iguana_default_diagram)
                                        .setPlaceholderResId(R.drawable.iguana_default_diagram)
                                        .setFallbackResId(R.drawable.iguana_default_diagram)
                                        .build();
                        View shareItem3 = new ImageView(context);
                        ImageLoader.getInstance().displayImage(resIds.optString(2), (ImageView) shareItem3, config3);
                        ((ImageGridHolder) holder).getMomentPicGrid().addView(shareItem3, params3);
                    }
                    ((ImageGridHolder) holder)
                            .getMediaLayout()
                            .setVisibility(
                                    ((ImageGridHolder) holder).getMomentPicGrid().getVisibility() == View.VISIBLE
                                            ? View.VISIBLE
                                            : View.GONE);
                    // 加载头像
                    ImageLoader.getInstance().loadImage(avatarURL, ((ImageGridHolder) holder).getMomentAvatar());
                    ((ImageGridHolder) holder).getMomentNick().setText(nick);
                } else if (610 == businessID) { // 等级升级
                    // The level number fills both the level label and the upgrade tip.
                    int reachNewLevel = jsonData.optInt(StringResolver.resolve("HwQdSwU=="));
                    ((DaysViewHolder) holder).oppositePortrait.setImageUrl(cpInfo.avatar);
                    ((DaysViewHolder) holder).selfPortrait.setImageUrl(chatSession.avatar);
                    ((DaysViewHolder) holder)
                            .daysText.setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_level), reachNewLevel));
                    ((DaysViewHolder) holder)
                            .daysTipsText.setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_cp_level_upgrade_text),
                                            reachNewLevel));
                } else if (600 == businessID) { // 打卡
                    int attrId = jsonData.optInt(StringResolver.resolve("BwgGSzYDDUEG="));
                    // This hint is read from the description object, not the payload, with the
                    // same resolved key that the 204 branch reads from the payload.
                    String hint = jsonObject.optString(StringResolver.resolve("BwQTWg==="));
                    // A local custom int of 1 marks the card as already handled. Together with a
                    // non-zero isDouble, it disables the check-in button and switches its text
                    // colour.
                    boolean isCourting = mess.getLocalCustomInt() == 1;
                    int isDouble = jsonData.optInt(StringResolver.resolve("EAAZWjYDFU8GAQo=="));
                    int totalCheckInDays = jsonData.optInt(StringResolver.resolve("AAIEXAw=="));
                    int hintId;
                    // attrId 1 picks the morning tips, and any other value picks the night tips.
                    // isDouble 0 picks the single-check-in wording over the double one.
                    if (isDouble == 0) {
                        hintId =
                                attrId == 1
                                        ? R.string.iguana_morn_one_check_in_tips
                                        : R.string.iguana_night_one_check_in_tips;
                    } else {
                        hintId =
                                attrId == 1
                                        ? R.string.iguana_morn_two_check_in_tips
                                        : R.string.iguana_night_two_check_in_tips;
                    }
                    // The tip is formatted with the total number of check-in days.
                    String resultHint = StringFormatter.format(ResourceUtils.getString(hintId), totalCheckInDays);
                    ((CheckInHolder) holder).getSigninTip().setText(resultHint);
                    ((RelativeLayout.LayoutParams) ((CheckInHolder) holder).getCardLayout().getLayoutParams())
                            .addRule(RelativeLayout.ALIGN_PARENT_START);
                    ((RelativeLayout.LayoutParams) ((CheckInHolder) holder).getCardLayout().getLayoutParams())
                            .setMarginStart(Dimens.dp(55.34f));
                    ((CheckInHolder) holder).getSigninView().setText(ResourceUtils.getString(R.string.iguana_clock_in));
                    ((CheckInHolder) holder).getSigninView().setEnabled(!isCourting && isDouble == 0);
                    ((CheckInHolder) holder)
                            .getSigninView()
                            .setTextColor(
                                    Color.parseColor(
                                            !isCourting && isDouble == 0
                                                    ? StringResolver.resolve("UAcNSA8WBw===")
                                                    : StringResolver.resolve("UFJYHVpDUh1B=")));
                    ((CheckInHolder) holder)
                            .getSigninView().setOnClickListener(new ActionClickListener(this, mess, 1));
                    ((CheckInHolder) holder).getSigninTwo().setText(hint);
                    // The ring background and label are set only for attrId 1 or 2. Any other
                    // value keeps what the holder last showed.
                    switch (attrId) {
                        case 1:
                            ((CheckInHolder) holder)
                                    .getRingBgView()
                                    .setImageResource(R.drawable.iguana_morning_sigin_msg_for_opposite_bg);
                            ((CheckInHolder) holder).getSigninOne().setText(ResourceUtils.getString(R.string.iguana_am_check));
                            break;
                        case 2:
                            ((CheckInHolder) holder)
                                    .getRingBgView()
                                    .setImageResource(R.drawable.iguana_night_sigin_msg_for_opposite_bg);
                            ((CheckInHolder) holder).getSigninOne().setText(ResourceUtils.getString(R.string.iguana_pm_check));
                            break;
                    }
                } else if (602 == businessID) { // CP 解绑消息
                    jsonData.optInt(StringResolver.resolve("EhIAcQAU="));
                    // The local custom int drives the disconnect card. The tip is enabled only in
                    // state 0, and its background is cleared here and set again only for state 0.
                    int disConnectState = mess.getLocalCustomInt();
                    ((DisconnectHolder) holder).getEnvelopeBgView().setImageResource(R.drawable.iguana_disconnect_msg_for_opposite_bg);
                    ((DisconnectHolder) holder).getDisconnectTipView().setBackgroundResource(0);
                    ((DisconnectHolder) holder).getDisconnectTipView().setEnabled(disConnectState == 0);
                    ((DisconnectHolder) holder).getMatchInfoLayout().setVisibility(View.VISIBLE);
                    ((DisconnectHolder) holder)
                            .getDisconnectTipView()
                            .setOnClickListener(new DisconnectClickListener(this, mess, position, 0));
                    ((RelativeLayout.LayoutParams) ((DisconnectHolder) holder).getMatchInfoLayout().getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
                    ((RelativeLayout.LayoutParams) ((DisconnectHolder) holder).getMatchInfoLayout().getLayoutParams()).setMarginStart(Dimens.dp(65f));
                    // State 2 hides the opposite layout and the match info. No other state shows
                    // them again, because only the reset above and the VISIBLE call a few lines up
                    // do that. States outside 0 to 3 keep the text set by the previous bind.
                    switch (disConnectState) {
                        case 0:
                            ((DisconnectHolder) holder)
                                    .getDisconnectTipView()
                                    .setText(ResourceUtils.getString(R.string.iguana_click_to_view_for_receiveer));
                            ((DisconnectHolder) holder)
                                    .getDisconnectTipView()
                                    .setBackgroundResource(R.drawable.iguana_shape_bg_cp_disconnect);
                            ((DisconnectHolder) holder).getDisconnectTipView().setEnabled(true);
                            ((DisconnectHolder) holder).getDisconnectTipView().setTextColor(Color.WHITE);
                            ((DisconnectHolder) holder)
                                    .getCourtingTip()
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_disconnect_cp_time_out_for_receiveer));
                            break;
                        case 1:
                            ((DisconnectHolder) holder)
                                    .getDisconnectTipView()
                                    .setText(ResourceUtils.getString(R.string.iguana_approved_receiveer));
                            ((DisconnectHolder) holder)
                                    .getDisconnectTipView()
                                    .setTextColor(Color.parseColor(StringResolver.resolve("UFJYHVpDUh1B=")));
                            ((DisconnectHolder) holder)
                                    .getCourtingTip()
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_agree_disconnect_cp_for_receiveer));
                            break;
                        case 2:
                            ((DisconnectHolder) holder).oppositeLayout.setVisibility(View.GONE);
                            ((DisconnectHolder) holder).getMatchInfoLayout().setVisibility(View.GONE);
                            ((DisconnectHolder) holder)
                                    .getCourtingTip()
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_forced_disconnect_cp_for_receiveer));
                            break;
                        case 3:
                            ((DisconnectHolder) holder)
                                    .getDisconnectTipView()
                                    .setText(ResourceUtils.getString(R.string.iguana_rejected_receiveer));
                            ((DisconnectHolder) holder)
                                    .getDisconnectTipView()
                                    .setTextColor(Color.parseColor(StringResolver.resolve("UCcuGCxJWA===")));
                            ((DisconnectHolder) holder)
                                    .getCourtingTip()
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_refuse_disconnect_cp_for_receiveer));
                            break;
                    }
                } else if (601 == businessID) { // 赠送戒指消息
                    String desc = jsonData.optString(StringResolver.resolve("AQgFSScRDEs=="));
                    String imageUrl = jsonData.optString(StringResolver.resolve("AQgFSTwCDQ==="));
                    // The flash view is shown only when this payload value equals 1.
                    boolean isTwinkle = jsonData.optInt(StringResolver.resolve("FQ0KXQE==")) == 1;
                    long charmValue = jsonData.optLong(StringResolver.resolve("EAkKXAQmAEIHEQ==="));
                    long loveValue = jsonData.optLong(StringResolver.resolve("Hw4dSz8RDVsX="));
                    ImageLoader.getInstance()
                            .loadImage(imageUrl, ((RingHolder) holder).getRingIcon());
                    ((RingHolder) holder)
                            .getRingBgView()
                            .setImageResource(R.drawable.iguana_send_ring_msg_for_opposite_bg);
                    ((RingHolder) holder).getSendRingOne().setText(desc);
                    ((RingHolder) holder)
                            .getSendRingTwo()
                            .setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_send_ring_text), desc));
                    // The formatted text must contain an "@" and the resolved second marker. Each
                    // one is replaced by a 20x14dp icon through an ImageSpan that covers just that
                    // single character. If a marker is missing, indexOf returns -1, setSpan
                    // throws, and the outer catch leaves the tip text unset.
                    String span =
                            StringFormatter.format(
                                    ResourceUtils.getString(R.string.iguana_get_ring_for_me_text),
                                    charmValue,
                                    loveValue);
                    SpannableStringBuilder builder = new SpannableStringBuilder(span);
                    Drawable drawableOne =
                            context
                                    .getResources()
                                    .getDrawable(R.drawable.iguana_courting_charm_value);
                    drawableOne.setBounds(0, 0, Dimens.dp(20f), Dimens.dp(14f));
                    ImageSpan iSpanOne = new ImageSpan(drawableOne);
                    Drawable drawableTwo =
                            context
                                    .getResources()
                                    .getDrawable(R.drawable.iguana_courting_love_value);
                    drawableTwo.setBounds(0, 0, Dimens.dp(20f), Dimens.dp(14f));
                    ImageSpan iSpanTwo = new ImageSpan(drawableTwo);
                    builder.setSpan(
                            iSpanOne,
                            builder.toString().indexOf("@"),
                            builder.toString().indexOf("@") + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(
                            iSpanTwo,
                            builder.toString().indexOf(StringResolver.resolve("UA===")),
                            builder.toString().indexOf(StringResolver.resolve("UA===")) + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((RingHolder) holder).getSendRingTip().setText(builder);

                    ((RelativeLayout.LayoutParams) ((RingHolder) holder).getMatchInfoLayout().getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
                    ((RelativeLayout.LayoutParams) ((RingHolder) holder).getMatchInfoLayout().getLayoutParams()).setMarginStart(Dimens.dp(55f));
                    ((RingHolder) holder).getRingFlashView().setVisibility(isTwinkle ? View.VISIBLE : View.GONE);
                } else if (603 == businessID) { // CP 确认信息
                    // The card layout params are replaced with new WRAP_CONTENT params on every
                    // bind, aligned to the start with a 50dp margin. This drops any other rules
                    // the holder had.
                    int cpType = jsonData.optInt(StringResolver.resolve("AQgFSSAU="));
                    String avatarUrl = jsonData.optString(StringResolver.resolve("AQgFSTwCDQ==="));
                    long charmValue = jsonData.optLong(StringResolver.resolve("EAkKXAQmAEIHEQ==="));
                    long loveValue = jsonData.optLong(StringResolver.resolve("Hw4dSz8RDVsX="));
                    int coming = jsonData.optInt(StringResolver.resolve("FQ0KXQE=="));
                    String sender = jsonData.optString(StringResolver.resolve("HwQfWgwCNUsKAA==="));
                    int isConform = jsonData.optInt(StringResolver.resolve("EhIAcQAU="));
                    RelativeLayout.LayoutParams infoParams =
                            (RelativeLayout.LayoutParams)
                                    ((CourtingHolder) holder).getInfoLayout().getLayoutParams();
                    // The info block uses a 34dp top margin by default. State 1 pushes it down to
                    // 82dp.
                    infoParams.topMargin = Dimens.dp(34f);
                    ImageLoader.getInstance().loadImage(avatarUrl, ((CourtingHolder) holder).getRingIcon());
                    ((CourtingHolder) holder).getRingFlashView().setVisibility(coming == 1 ? View.VISIBLE : View.GONE);
                    // Both tips, the bottom text and the click area start hidden or disabled.
                    // States 0 and 3 show them again, state 1 shows only the top text, and any
                    // other state, including 2, keeps the defaults. The envelope background is set
                    // only in states 0, 1 and 3.
                    int state = mess.getLocalCustomInt();
                    SpannableStringBuilder builder =
                            new SpannableStringBuilder(
                                    StringFormatter.format(ResourceUtils.getString(R.string.iguana_courting_love_value_up),
                                            charmValue,
                                            loveValue));
                    Drawable drawableOne =
                            context
                                    .getResources()
                                    .getDrawable(R.drawable.iguana_courting_charm_value);
                    drawableOne.setBounds(0, 0, Dimens.dp(20f), Dimens.dp(14f));
                    ImageSpan iSpanOne = new ImageSpan(drawableOne);
                    Drawable drawableTwo =
                            context
                                    .getResources()
                                    .getDrawable(R.drawable.iguana_courting_love_value);
                    drawableTwo.setBounds(0, 0, Dimens.dp(20f), Dimens.dp(14f));
                    ImageSpan iSpanTwo = new ImageSpan(drawableTwo);
                    builder.setSpan(
                            iSpanOne,
                            builder.toString().indexOf("@"),
                            builder.toString().indexOf("@") + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(
                            iSpanTwo,
                            builder.toString().indexOf(StringResolver.resolve("UA===")),
                            builder.toString().indexOf(StringResolver.resolve("UA===")) + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((CourtingHolder) holder).getCourtingTipOne().setText(builder);
                    ((CourtingHolder) holder)
                            .getCourtingTipTwo()
                            .setText(
                                    ResourceUtils.getString(
                                            R.string.iguana_courting_time_out_for_receiver));
                    ((CourtingHolder) holder)
                            .getMatchInfoLayout()
                            .setOnClickListener(
                                    v -> notifyCustomAction(mess, isConform, cpType, coming, avatarUrl, sender, v));
                    ((CourtingHolder) holder).getCourtingTipOne().setVisibility(View.GONE);
                    ((CourtingHolder) holder).getCourtingTipTwo().setVisibility(View.GONE);
                    ((CourtingHolder) holder).getBottomText().setEnabled(false);
                    ((CourtingHolder) holder).getMatchInfoLayout().setEnabled(false);
                    // The click listener above is attached in every state, but it fires only while
                    // the match info layout is enabled, which happens in state 0 only.
                    RelativeLayout.LayoutParams scur =
                            new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                    scur.addRule(RelativeLayout.ALIGN_PARENT_START);
                    scur.setMarginStart(Dimens.dp(50f));
                    ((CourtingHolder) holder).getCardLayout().setLayoutParams(scur);
                    switch (state) {
                        case 0:
                            ((CourtingHolder) holder)
                                    .getEnvelopeBgView()
                                    .setImageResource(R.drawable.iguana_courting_msg_bg);
                            ((CourtingHolder) holder).getTopText().setVisibility(View.GONE);
                            ((CourtingHolder) holder).getCourtingTipOne().setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).getCourtingTipTwo().setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).getBottomText().setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).getBottomText().setEnabled(true);
                            ((CourtingHolder) holder).getMatchInfoLayout().setEnabled(true);
                            ((CourtingHolder) holder)
                                    .getBottomText()
                                    .setBackgroundResource(R.drawable.iguana_selected_courting_status_bg);
                            ((CourtingHolder) holder).getBottomText().setTextColor(Color.WHITE);
                            ((CourtingHolder) holder)
                                    .getBottomText()
                                    .setText(
                                            ResourceUtils.getString(
                                                    R.string.iguana_courting_status_confirmed_for_receiver));
                            break;
                        case 1:
                            ((CourtingHolder) holder)
                                    .getEnvelopeBgView()
                                    .setImageResource(R.drawable.iguana_open_courting_msg_bg);
                            infoParams.topMargin = Dimens.dp(82f);
                            ((CourtingHolder) holder).getBottomText().setVisibility(View.GONE);
                            ((CourtingHolder) holder).getTopText().setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder)
                                    .getTopText()
                                    .setText(
                                            ResourceUtils.getString(
                                                    R.string.iguana_courting_status_agree_for_receiver));
                            break;
                        case 3:
                            ((CourtingHolder) holder).getCourtingTipOne().setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).getCourtingTipTwo().setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder)
                                    .getCourtingTipTwo()
                                    .setText(
                                            ResourceUtils.getString(R.string.iguana_courting_status_refuse_tip_for_receiver));
                            ((CourtingHolder) holder).getTopText().setVisibility(View.GONE);
                            ((CourtingHolder) holder).getBottomText().setVisibility(View.VISIBLE);
                            ((CourtingHolder) holder).getBottomText().setEnabled(false);
                            ((CourtingHolder) holder).getMatchInfoLayout().setEnabled(false);
                            ((CourtingHolder) holder)
                                    .getBottomText()
                                    .setBackgroundResource(0);
                            ((CourtingHolder) holder)
                                    .getBottomText()
                                    .setTextColor(
                                            Color.parseColor(
                                                    StringResolver.resolve("UFkIFlBJVA===")));
                            ((CourtingHolder) holder)
                                    .getBottomText()
                                    .setText(ResourceUtils.getString(R.string.iguana_courting_status_refuse_for_receiver));
                            ((CourtingHolder) holder)
                                    .getEnvelopeBgView()
                                    .setImageResource(R.drawable.iguana_courting_fail_msg_bg);
                            break;
                    }
                    ((CourtingHolder) holder).getMatchInfoLayout().requestLayout();
                } else if (605 == businessID) { // CP第一次合意
                    ((CompositionHolder) holder)
                            .getCongratsTextView()
                            .setText(
                                    ResourceUtils.getString(R.string.iguana_composition_cp_for_receiveer));
                    ((CompositionHolder) holder)
                            .clickView.setOnClickListener(new ViewClickDispatcher(this, 0));
                } else if (500 == businessID) {
                    // The hint comes from the description, while the link is taken from a nested
                    // payload object and passed on as its JSON text. If that object is missing,
                    // getJSONObject throws, and the jump button gets no listener.
                    String jumpHint = jsonObject.optString(StringResolver.resolve("BwQTWg==="));
                    String linkUrl = jsonData.getJSONObject(StringResolver.resolve("EhEDQQcV=")).toString();
                    ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
                    ((BaseViewHolder) holder).oppositeTextBubble.setText(jumpHint);
                    ((JumpViewHolder) holder).jumpButton.setOnClickListener(new OpenPageListener(linkUrl, 25));
                } else if (203 == businessID) { // 关注消息
                    String hints = jsonData.optString(StringResolver.resolve("BwQTWg==="));
                    // This value is read from the payload with the same resolved key the
                    // description uses for businessID. A value of 3 shows the hint without the
                    // follow label.
                    int uid = jsonData.optInt(StringResolver.resolve("BxgbSw==="));
                    if (!TextUtils.isEmpty(hints)) {
                        if (uid != 3) {
                            SpannableStringBuilder builder =
                                    SpannableStringBuilder.valueOf(
                                            hints
                                                    + " "
                                                    + ResourceUtils.getString(
                                                    mess.getLocalCustomInt() == 1
                                                            ? R.string.iguana_has_focused
                                                            : R.string.iguana_add_focus));
                            // The colour span covers only the label after the hint and its space.
                            // For a hint of length 5, the span runs from 6 to the end of the
                            // builder.
                            builder.setSpan(
                                    new ForegroundColorSpan(
                                            Color.parseColor(
                                                    mess.getLocalCustomInt() == 1
                                                            ? StringResolver.resolve("UCVcalg2JQ===")
                                                            : StringResolver.resolve("UFQuays0Ug==="))),
                                    hints.length() + 1,
                                    builder.length(),
                                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ((FocusHolder) holder).getFollowTipView().setText(builder);
                        } else {
                            ((FocusHolder) holder).getFollowTipView().setText(hints);
                        }
                        ((FocusHolder) holder).getFollowTipView().setTag(uid);
                        ((FocusHolder) holder)
                                .getFollowTipView().setEnabled(mess.getLocalCustomInt() != 1);
                    }
                } else if (105 == businessID) { // 分享房间消息
                    // The ChatExtras fields do not hold what their names suggest: title is loaded
                    // as the room avatar, linkUrl is shown as the room name, and count selects the
                    // room type.
                    roomExtra.content = jsonData.optString(StringResolver.resolve("EA4GQwweFQ==="));
                    roomExtra.title = jsonData.optString(StringResolver.resolve("AQ4EQygGAFoXBg==="));
                    roomExtra.linkUrl = jsonData.optString(StringResolver.resolve("AQ4EQycRDEs=="));
                    roomExtra.roomId = jsonData.optInt(StringResolver.resolve("AQ4EQyAU="));
                    roomExtra.count = jsonData.optInt(StringResolver.resolve("AQ4EQz0JEUs=="));
                    ImageLoader.getInstance()
                            .loadImage(roomExtra.title, ((RoomCardHolder) holder).getOppositeRoomAvatar());
                    ((RoomCardHolder) holder).getOppositeRoomName().setText(roomExtra.linkUrl);
                    ((RoomCardHolder) holder)
                            .getOppositeRoomId()
                            .setText(
                                    StringFormatter.format(
                                            ResourceUtils.getString(R.string.iguana_room_id), roomExtra.roomId));
                    ((RoomCardHolder) holder).getOppositeRoomHint().setText(roomExtra.content);
                    // Room type values 1 to 5 each set an icon and label. Any other value leaves
                    // the type view as it was.
                    if (roomExtra.count == 1) {
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_sing_room, 0, 0, 0);
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setText(ResourceUtils.getString(R.string.iguana_sing_room));
                    } else if (roomExtra.count == 3) {
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_black_jack_room, 0, 0, 0);
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setText(ResourceUtils.getString(R.string.iguana_black_jack_room));
                    } else if (roomExtra.count == 4) {
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_draw_room, 0, 0, 0);
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setText(ResourceUtils.getString(R.string.iguana_draw_room));
                    } else if (roomExtra.count == 2) {
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_radio_room, 0, 0, 0);
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setText(ResourceUtils.getString(R.string.iguana_radio_room));
                    } else if (roomExtra.count == 5) {
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.iguana_ktv_tag, 0, 0, 0);
                        ((RoomCardHolder) holder)
                                .getOppositeRoomType()
                                .setText(
                                        ResourceUtils.getString(
                                                !Strategycentertadvappinfo.isDefaultEnv()
                                                        ? R.string.iguana_dating_party
                                                        : R.string.iguana_ktv));
                    }
                    ((RoomCardHolder) holder)
                            .getJoinOppositeRoom()
                            .setOnClickListener(new ExtrasClickListener(roomExtra, 0));
                } else if (106 == businessID) { // 分享游戏消息
                    // Missing fields default to "" or -1, so the room ID line is filled only when
                    // the ID is positive.
                    shareContent.setTitle(jsonData.optString(StringResolver.resolve("FAAGSycRDEs=="), ""));
                    shareContent.setImageUrl(jsonData.optString(StringResolver.resolve("FAAGSyAdAEkX="), ""));
                    shareContent.setType(jsonData.optInt(StringResolver.resolve("FAAGSz0JEUs=="), -1));
                    shareContent.setContent(jsonData.optString(StringResolver.resolve("EA4GQwweFQ==="), ""));
                    shareContent.setRoomId(jsonData.optInt(StringResolver.resolve("AQ4EQyAU="), -1));
                    shareContent.setLinkUrl(jsonData.optString(StringResolver.resolve("AQ4EQycRDEs=="), ""));
                    shareContent.setCount(jsonData.optInt(StringResolver.resolve("AQ4EQz0JEUs=="), -1));
                    ImageLoader.getInstance()
                            .loadImage(shareContent.getImageUrl(), ((GameHolder) holder).getOppositeIcon());
                    ((GameHolder) holder).getOppositeGameName().setText(shareContent.getTitle());
                    ((GameHolder) holder).getOppositeRoomName().setText(shareContent.getRoomName());
                    if (shareContent.getRoomId() > 0) {
                        ((GameHolder) holder)
                                .getOppositeRoomId()
                                .setText(
                                        StringFormatter.format(
                                                ResourceUtils.getString(R.string.iguana_room_id),
                                                shareContent.getRoomId()));
                    }
                    ((GameHolder) holder).getOppositeHint().setText(shareContent.getContent());
                    ((GameHolder) holder)
                            .getJoinOppositeGame()
                            .setOnClickListener(new ShareClickListener(this, shareContent, 0));
                } else if (201 == businessID) {
                    // The payload is mapped with Gson into MessageInfo. Its remark is loaded as
                    // the gift icon, and its status code is shown as the gift count.
                    MessageInfo info =
                            GsonUtils.fromJsonClass(jsonData.toString(), MessageInfo.class);
                    // AppConfig.isReady() decides whether the resolved affix goes after the count
                    // or before it.
                    ImageLoader.getInstance().loadImage(info.getRemark(), ((FriendHolder) holder).oppositeGiftIcon);
                    ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
                    ((BaseViewHolder) holder).oppositeTextBubble.setText(ResourceUtils.getString(R.string.iguana_send_to_you));
                    ((FriendHolder) holder)
                            .oppositeGiftNum.setText(
                                    (AppConfig.isReady() ? "" : StringResolver.resolve("Cw==="))
                                            + info.getStatusCode()
                                            + (AppConfig.isReady() ? StringResolver.resolve("Cw===") : ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This is reached when the message has no image, text, sound or custom element. A base
            // holder shows the unsupported-message text, and a system holder just becomes visible
            // with the tip its constructor set.
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder) holder).oppositeTextBubble.setVisibility(View.VISIBLE);
                ((BaseViewHolder) holder)
                        .oppositeTextBubble.setText(
                        ResourceUtils.getString(R.string.iguana_unsupport_msg));
            } else if (holder instanceof SysMsgViewHolder) {
                ((SysMsgViewHolder) holder).sysMessageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
