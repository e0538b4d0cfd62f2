package selraren.greater.safely.inroom.recyler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.tencent.imsdk.v2.V2TIMMessage;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;
import unnamed.AdapterHelper;
import unnamed.AudioPlayer;
import unnamed.BaseListAdapter;
import unnamed.BlacklistManager;
import unnamed.IndexedClickListener;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.StringResolver;
import unnamed.UiHelpers;

/**
 * This is a list adapter over IM messages that also acts as click, long-click and audio playback
 * listener. Each nested holder binds the views of one message kind.
 */
public final class ChatMessageAdapter extends BaseListAdapter<V2TIMMessage> implements View.OnClickListener, View.OnLongClickListener, AudioPlayer.PlaybackListener {

    /**
     * These are the adapter-level delay defaults. They match those repeated in each holder: 400 +
     * 300 = 700 before any added duration.
     */
    public transient long extraDelay = 300L;
    public transient long baseDelay = 400L;

    /**
     * This is a single helper instance shared by the whole adapter for its lifetime.
     */
    public final AdapterHelper helper = new AdapterHelper();

    // CP 成功消息
    public static final class CompositionHolder extends RecyclerView.ViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long applyDelay(long duration) {
            // Every method here first ANDs the shared static SelsaVex field with 0xe. That clears
            // bit 0 and every bit above bit 3, so 7 becomes 6 and 0x1f becomes 0xe. Each call
            // therefore changes that shared state, and reordering or removing calls changes what
            // other readers of the field see.
            SelsaVex.SelsaVex &= 0xe;
            // The result is base plus extra plus the argument: 400 + 300 + 100 = 800 with the
            // defaults. Nothing bounds the argument, so a value near Long.MAX_VALUE wraps
            // negative. The total is logged before it is returned.
            long totalDelay = baseDelay + extraDelay + duration;
            logDelay(totalDelay);
            return totalDelay;
        }

        public void logDelay(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
        }

        public final TextView congratsTextView;

        public CompositionHolder(View itemView) {
            super(itemView);
            // The congratulation view and the CP-home label must both exist in this layout, since
            // text is set on them straight away.
            TextView congratulationTextView = itemView.findViewById(R.id.iguana_tv_courting_success_one);
            // The helper's result is cast to TextView, so the view it yields for this layout must
            // be a TextView, or construction throws ClassCastException.
            congratsTextView = (TextView) UiHelpers.setTextAndFind(R.string.iguana_congratulations_for_cp, congratulationTextView, itemView, R.id.iguana_tv_courting_success_two);
            TextView gotCpHomeuiLable = itemView.findViewById(R.id.iguana_tv_go_to_cp_home);
            gotCpHomeuiLable.setText(ResourceUtils.getString(R.string.iguana_go_to_cp_home));
        }

        /**
         * The static accessors read the field directly, so passing a null holder throws
         * NullPointerException.
         */
        public static TextView getCongratsTextView(CompositionHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.congratsTextView;
        }
    }

    // 关注提示消息
    public final class FocusHolder extends RecyclerView.ViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long applyDelay(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseDelay + extraDelay + duration;
            logDelay(totalDelay);
            return totalDelay;
        }

        public void logDelay(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
        }

        public final TextView followTipView;

        public FocusHolder(View itemView) {
            super(itemView);
            // The follow tip view must exist in this layout, because the listener is attached to
            // it immediately.
            followTipView = itemView.findViewById(R.id.iguana_tv_follow_tip);
            // Clicks go through IndexedClickListener with this holder and index 26. The private
            // handler is reachable only through dispatchFollowClick.
            followTipView.setOnClickListener(new IndexedClickListener(this, 26));
        }

        // 点击监听回调入口
        public static void dispatchFollowClick(FocusHolder holder, View view) {
            holder.onFollowTipClick(view);
        }

        public static TextView getFollowTipView(FocusHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.followTipView;
        }

        private void onFollowTipClick(View v) {
            SelsaVex.SelsaVex &= 0xe;
            // This posts action 3103 with the adapter's activity type before the tag is read, so
            // it runs on every click, even when the view has no tag. FocusHolder is an inner class
            // precisely so it can reach ChatMessageAdapter.this here.
            BlacklistManager.getInstance().postDefaultAction(ChatMessageAdapter.getActivityType(ChatMessageAdapter.this), 3103);
            // Only an Integer tag is read. Any other tag, or none, leaves the handler with just
            // the posted action.
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int index = (int) v.getTag();
            }
        }
    }

    // 跳转链接消息
    public final class JumpViewHolder extends BaseViewHolder {
        public transient long shortDelay = 300;
        public transient long longDelay = 400;
        public long withOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long total = shortDelay + longDelay + val;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }

        public final TextView jumpButton;

        public JumpViewHolder(View itemView) {
            super(itemView);
            // The jump button must exist in this layout, because its text is set immediately.
            jumpButton = itemView.findViewById(R.id.iguana_tvJump);
            jumpButton.setText(ResourceUtils.getString(R.string.iguana_check_detail));
        }

        @Override
        public View setupOppositeView() {
            SelsaVex.SelsaVex &= 0xe;
            View avatarId = super.setupOppositeView();
            // This runs after super.setupOppositeView(), so clearing the bubble background
            // overrides any background set during base setup.
            oppositeTextBubble.setBackgroundResource(0);
            return avatarId;
        }
    }

    // 签到消息
    public final class CheckInHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long withOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelay + extraDelay + val;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }

        public final ImageView ringBgView;
        public final TextView signinOne;
        public final TextView signinTwo;
        public final TextView signinView;
        public final TextView signinTip;
        public final LinearLayout cardLayout;

        /**
         * All six views are looked up once here and kept final, so a layout without one of these
         * ids leaves that field null for the holder's life.
         */
        public CheckInHolder(View itemView) {
            super(itemView);
            ringBgView = itemView.findViewById(R.id.iguana_iv_ring_bg);
            signinOne = itemView.findViewById(R.id.iguana_tv_sigin_one);
            signinTwo = itemView.findViewById(R.id.iguana_tv_sigin_two);
            signinView = itemView.findViewById(R.id.iguana_tv_sigin);
            signinTip = itemView.findViewById(R.id.iguana_tv_sigin_tip);
            cardLayout = itemView.findViewById(R.id.iguana_ll_card);
        }

        public static TextView getSigninTip(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.signinTip;
        }

        public static LinearLayout getCardLayout(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.cardLayout;
        }

        public static TextView getSigninView(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.signinView;
        }

        public static TextView getSigninTwo(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.signinTwo;
        }

        public static ImageView getRingBgView(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringBgView;
        }

        public static TextView getSigninOne(CheckInHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.signinOne;
        }
    }

    // 发送戒指消息
    public final class RingHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long withOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelay + extraDelay + val;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }

        public final PlatformbasesourcedatainfoView ringFlashView;
        public final ImageView ringBgView;
        public final TextView sendRingOne;
        public final TextView sendRingTwo;
        public final TextView sendRingTip;
        public final RelativeLayout matchInfoLayout;
        public final ImageView ringIcon;

        /**
         * The ring views are looked up once here and kept final. Any id missing from the layout
         * leaves its field null.
         */
        public RingHolder(View itemView) {
            super(itemView);
            ringFlashView = itemView.findViewById(R.id.iguana_svga_ring_flash);
            ringBgView = itemView.findViewById(R.id.iguana_iv_ring_bg);
            ringIcon = itemView.findViewById(R.id.iguana_iv_ring);
            sendRingOne = itemView.findViewById(R.id.iguana_tv_send_ring_one);
            sendRingTwo = itemView.findViewById(R.id.iguana_tv_send_ring_two);
            matchInfoLayout = itemView.findViewById(R.id.iguana_rl_match_info);
            sendRingTip = itemView.findViewById(R.id.iguana_tv_send_ring_tip);
        }

        public static ImageView getRingIcon(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringIcon;
        }

        public static ImageView getRingBgView(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringBgView;
        }

        public static TextView getSendRingOne(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.sendRingOne;
        }

        public static TextView getSendRingTwo(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.sendRingTwo;
        }

        public static TextView getSendRingTip(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.sendRingTip;
        }

        public static RelativeLayout getMatchInfoLayout(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.matchInfoLayout;
        }

        public static PlatformbasesourcedatainfoView getRingFlashView(RingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringFlashView;
        }
    }

    // 心动表白卡片消息
    public final class CourtingHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long withOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelay + extraDelay + val;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }

        public final PlatformbasesourcedatainfoView ringFlashView;
        public final ImageView ringIcon;
        public final ImageView envelopeBgView;
        public final TextView topText;
        public final TextView bottomText;
        public final TextView courtingTipOne;
        public final TextView courtingTipTwo;
        public final RelativeLayout matchInfoLayout;
        public final LinearLayout infoLayout;
        public final LinearLayout cardLayout;

        public CourtingHolder(View itemView) {
            super(itemView);
            // Besides its own fields, this constructor reassigns the base-class fields
            // oppositeLayout and selfLayout from this layout's ids after super() has run.
            infoLayout = itemView.findViewById(R.id.iguana_ll_ifno);
            ringFlashView = itemView.findViewById(R.id.iguana_iv_ring_flash);
            oppositeLayout = itemView.findViewById(R.id.iguana_opposite_ll);
            selfLayout = itemView.findViewById(R.id.iguana_self_ll);
            envelopeBgView = itemView.findViewById(R.id.iguana_iv_envelope_bg);
            ringIcon = itemView.findViewById(R.id.iguana_iv_ring);
            bottomText = itemView.findViewById(R.id.iguana_tv_bottom_text);
            topText = itemView.findViewById(R.id.iguana_tv_top_text);
            matchInfoLayout = itemView.findViewById(R.id.iguana_rl_match_info);
            courtingTipOne = itemView.findViewById(R.id.iguana_tv_courting_tip_one);
            courtingTipTwo = itemView.findViewById(R.id.iguana_tv_courting_tip_two);
            cardLayout = itemView.findViewById(R.id.iguana_ll_card);
        }

        public static LinearLayout getInfoLayout(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.infoLayout;
        }

        public static ImageView getRingIcon(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringIcon;
        }

        public static PlatformbasesourcedatainfoView getRingFlashView(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.ringFlashView;
        }

        public static TextView getCourtingTipOne(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.courtingTipOne;
        }

        public static TextView getCourtingTipTwo(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.courtingTipTwo;
        }

        public static LinearLayout getCardLayout(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.cardLayout;
        }

        public static ImageView getEnvelopeBgView(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.envelopeBgView;
        }

        public static TextView getTopText(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.topText;
        }

        public static TextView getBottomText(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.bottomText;
        }

        public static RelativeLayout getMatchInfoLayout(CourtingHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.matchInfoLayout;
        }
    }

    // 解除 CP 消息
    public final class DisconnectHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;
        public long withOffset(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long total = baseDelay + extraDelay + val;
            logElapsed(total);
            return total;
        }

        public void logElapsed(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }

        public final ImageView envelopeBgView;
        public final TextView disconnectTipView;
        public final RelativeLayout matchInfoLayout;
        public final TextView courtingTip;

        public DisconnectHolder(View itemView) {
            super(itemView);
            envelopeBgView = itemView.findViewById(R.id.iguana_iv_envelope_bg);
            TextView disconnectOneView = itemView.findViewById(R.id.iguana_tv_disconnect_one);
            // The second call takes the view returned by the first call, so these two lines cannot
            // be swapped or split apart.
            TextView tip = (TextView) UiHelpers.setTextAndFind(R.string.iguana_disconnect_cp, disconnectOneView, itemView, R.id.iguana_tv_disconnect_two);
            // The disconnect tip view is whatever the chained helper returns, not a separate
            // lookup.
            disconnectTipView = (TextView) UiHelpers.setTextAndFind(R.string.iguana_disconnect_cp_tip, tip, itemView, R.id.iguana_tv_disconnect_three);
            matchInfoLayout = itemView.findViewById(R.id.iguana_rl_match_info);
            courtingTip = itemView.findViewById(R.id.iguana_tv_courting_tip);
        }

        public static ImageView getEnvelopeBgView(DisconnectHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.envelopeBgView;
        }

        public static TextView getDisconnectTipView(DisconnectHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.disconnectTipView;
        }

        public static RelativeLayout getMatchInfoLayout(DisconnectHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.matchInfoLayout;
        }

        public static TextView getCourtingTip(DisconnectHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.courtingTip;
        }
    }

    // 打开小游戏
    public final class GameHolder extends BaseViewHolder {
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;

        public long withOffset(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = extraDelay + baseDelay + duration;
            logElapsed(totalDelay);
            return totalDelay;
        }

        public void logElapsed(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
        }

        public final ImageView oppositeIcon;
        //游戏名称
        public final TextView oppositeGameName;
        public final TextView oppositeHint;
        public final TextView oppositeRoomName;
        public final TextView oppositeRoomId;
        public final TextView joinOppositeGame;
        public final ImageView selfIcon;
        public final TextView selfHint;
        public final TextView selfGameName;
        public final TextView selfRoomName;
        public final TextView selfRoomId;
        public final TextView joinSelfGame;

        /**
         * The opposite-side views are looked up first because the helper call below starts from
         * joinOppositeGame.
         */
        public GameHolder(View itemView) {
            super(itemView);
            oppositeHint = itemView.findViewById(R.id.iguana_tv_opposite_game_hint);
            oppositeIcon = itemView.findViewById(R.id.iguana_riv_game_opposite_icon);
            oppositeGameName = itemView.findViewById(R.id.iguana_tv_opposite_game_name);
            oppositeRoomName = itemView.findViewById(R.id.iguana_tv_opposite_room_name);
            oppositeRoomId = itemView.findViewById(R.id.iguana_tv_opposite_room_id);
            joinOppositeGame = itemView.findViewById(R.id.iguana_tv_join_opposite_game);

            // selfHint comes from this helper call rather than its own findViewById, so changing
            // the id passed here changes which view selfHint points to.
            TextView joinselfGame = (TextView) UiHelpers.setTextAndFind(R.string.iguana_join_the_game, joinOppositeGame, itemView, R.id.iguana_tv_self_game_hint);
            selfHint = joinselfGame;
            selfIcon = itemView.findViewById(R.id.iguana_riv_game_self_icon);
            selfGameName = itemView.findViewById(R.id.iguana_tv_self_game_name);
            selfRoomName = itemView.findViewById(R.id.iguana_tv_self_room_name);
            selfRoomId = itemView.findViewById(R.id.iguana_tv_self_room_id);
            joinSelfGame = itemView.findViewById(R.id.iguana_tv_join_self_game);
            // The join label on the self side is set here directly, while the opposite side gets
            // its text through the chained helper call.
            joinSelfGame.setText(ResourceUtils.getString(R.string.iguana_join_the_game));
        }

        public static ImageView getSelfIcon(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfIcon;
        }

        public static TextView getSelfGameName(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfGameName;
        }

        public static TextView getSelfRoomName(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomName;
        }

        public static TextView getSelfRoomId(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomId;
        }

        public static TextView getSelfHint(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfHint;
        }

        public static TextView getJoinSelfGame(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.joinSelfGame;
        }

        public static ImageView getOppositeIcon(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeIcon;
        }

        public static TextView getOppositeGameName(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeGameName;
        }

        public static TextView getOppositeRoomName(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomName;
        }

        public static TextView getOppositeRoomId(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomId;
        }

        public static TextView getOppositeHint(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeHint;
        }

        public static TextView getJoinOppositeGame(GameHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.joinOppositeGame;
        }
    }

    // 带礼物信息的消息
    public final class FriendHolder extends BaseViewHolder {
        public ImageView oppositeGiftIcon;
        public TextView oppositeGiftNum;
        public TextView selfTextBubble2;
        public ImageView selfGiftIcon;
        public TextView selfGiftNum;
        public transient long extraDelay = 300;
        public transient long baseDelay = 400;

        /**
         * This holder looks up nothing in its constructor. Its gift views are filled only when
         * setupOppositeView or setupSelfView runs, and are null until then.
         */
        public FriendHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View setupOppositeView() {
            SelsaVex.SelsaVex &= 0xe;
            View avatarOpposite = super.setupOppositeView();
            // The view returned by the base setup must be non-null, since every lookup below is
            // made on it.
            TextView oppositeBubble = avatarOpposite.findViewById(R.id.iguana_opposite_text_bubble);
            oppositeGiftIcon = avatarOpposite.findViewById(R.id.iguana_iv_gift_opposite);
            oppositeGiftNum = avatarOpposite.findViewById(R.id.iguana_tv_gift_opposite_num);
            // Integer.MAX_VALUE lifts the width cap on the base bubble so gift text is not wrapped
            // early. The null check is there because the base field may not have been found in
            // this layout.
            if (oppositeTextBubble != null) oppositeTextBubble.setMaxWidth(Integer.MAX_VALUE);
            return avatarOpposite;
        }

        @Override
        public View setupSelfView() {
            SelsaVex.SelsaVex &= 0xe;
            View avatarSelf = super.setupSelfView();
            // selfTextBubble2 is a separate field from the base selfTextBubble, and both may refer
            // to views under the same id.
            selfTextBubble2 = avatarSelf.findViewById(R.id.iguana_self_text_bubble);
            selfGiftIcon = avatarSelf.findViewById(R.id.iguana_iv_gift_self);
            selfGiftNum = avatarSelf.findViewById(R.id.iguana_tv_gift_self_num);
            // This is the same width uncapping as on the opposite side, guarded against a missing
            // base bubble.
            if (selfTextBubble != null) selfTextBubble.setMaxWidth(Integer.MAX_VALUE);
            return avatarSelf;
        }

        public long withOffset(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            long totalDelay = baseDelay + extraDelay + duration;
            logElapsed(totalDelay);
            return totalDelay;
        }

        public void logElapsed(long duration) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), duration, tag);
        }
    }

    /**
     * This callback surface is for message interactions. Each method covers one kind of user
     * action on a message row.
     */
    public interface MessageActionListener {
        void onBlankClick();

        void onUrlClick(String link);

        void onMessageAction(V2TIMMessage message, int mType);

        /**
         * Card actions pass status, start and end time, CP user id, avatar, nickname and friend id
         * as separate values. Callers must keep that argument order.
         */
        void onCardAction(V2TIMMessage message, int status, int startTime, int endTime, int cpUserId, String avatar, String nickname, String friendId);

        void onAvatarClick(View view, V2TIMMessage message);
    }

    /**
     * This holds extra fields carried with a chat message. The delay fields are transient, so Java
     * serialization skips them and they come back as 0 after deserialization, not 300 and 400.
     */
    public static final class ChatExtras {
        public String content;
        public String linkUrl;
        public String title;
        public int count;
        public int roomId;
        public transient long shortDelay = 300;
        public transient long longDelay = 400;

        /**
         * The result is longDelay plus shortDelay plus the argument: 400 + 300 + 50 = 750 with the
         * defaults. It is logged before it is returned, and there is no overflow guard.
         */
        public long computeDelay(long val) {
            SelsaVex.SelsaVex &= 0xe;
            long res = longDelay + shortDelay + val;
            logDelay(res);
            return res;
        }

        public void logDelay(long amount) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.logWithValue("IyAsayQRE0VP=", new StringBuilder(), amount, tag);
        }
    }
}
