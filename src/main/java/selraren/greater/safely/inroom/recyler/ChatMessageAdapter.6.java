package selraren.greater.safely.inroom.recyler;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.tencent.imsdk.v2.V2TIMMessage;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.keypath.CampcriclemodelView;

import sak.ipa.rty.R;

import selsavex.SelsaVex;
import unnamed.BaseListAdapter;
import unnamed.ResourceUtils;
import unnamed.ActivityRouter;
import unnamed.StringResolver;
import unnamed.Logger4;
import unnamed.UiHelpers;
import unnamed.ListHelper;
import unnamed.AudioPlayer;

// Adapter for the chat message rows and their view holders.
public final class ChatMessageAdapter extends BaseListAdapter<V2TIMMessage> implements View.OnClickListener, View.OnLongClickListener, AudioPlayer.PlaybackListener {

    /**
     * Both delay fields are transient, so Java serialization leaves them out, and nothing in this
     * class reads them.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;
    public final ListHelper helper = new ListHelper();

    /**
     * Static nested holder for extra chat values. Unlike the view holders below, it holds no
     * reference to the adapter.
     */
    public static final class ChatExtras {
        public transient long shortDelay = 300L;
        public transient long longDelay = 400L;

        public int count;
        public String content;
        public String title;
        public String linkUrl;
        public int roomId;

        /**
         * Adds both delays to the given value. With the defaults, 100 becomes 100 + 400 + 300 =
         * 800. A value near Long.MAX_VALUE wraps to a negative result, because long addition does
         * not saturate.
         */
        public long computeDelay(long delay) {
            // Masking with 0xe keeps only bits 1 to 3, so the shared field always ends up even and
            // between 0 and 14. Every method in this file repeats this step.
            SelsaVex.SelsaVex &= 0xe;
            delay += longDelay + shortDelay;
            // The sum is logged before it is returned, so callers see the logged value unchanged.
            logDelay(delay);
            return delay;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            // A new StringBuilder is passed on every call, so log calls share no buffer state.
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
        }
    }

    /**
     * Holder for media, share-text, moment and card rows. All its views are looked up once in the
     * constructor, not at bind time.
     */
    public final class ImageGridHolder extends BaseViewHolder {
        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }
        // 媒体消息
        public final RelativeLayout mediaLayout;
        public final TextView shareText;
        public final LinearLayout shareTextLayout;
        public final TextView momentText;
        public final GridLayout momentPicGrid;
        public final CampcriclemodelView momentAvatar;
        public final TextView momentNick;
        public final LinearLayout cardLayout;

        /**
         * Every view field is final and set here. A layout missing one of these ids leaves that
         * field null for the holder's whole life.
         */
        public ImageGridHolder(View itemView) {
            super(itemView);
            mediaLayout = itemView.findViewById(R.id.iguana_rl_media);
            shareText = itemView.findViewById(R.id.iguana_tv_share_text);
            shareTextLayout = itemView.findViewById(R.id.iguana_ll_share_text);
            momentText = itemView.findViewById(R.id.iguana_tv_moment_text);
            momentPicGrid = itemView.findViewById(R.id.iguana_gl_moment_pic);
            momentAvatar = itemView.findViewById(R.id.iguana_riv_moment_avatar);
            momentNick = itemView.findViewById(R.id.iguana_tv_moment_nick);
            cardLayout = itemView.findViewById(R.id.iguana_ll_card);

            TextView tvMsgTip = itemView.findViewById(R.id.iguana_tv_msg_tip);
        }

        /**
         * These static accessors dereference the holder directly, so a null holder throws
         * NullPointerException.
         */
        public static LinearLayout getCardLayout(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.cardLayout;
        }

        public static TextView getShareText(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.shareText;
        }

        public static LinearLayout getShareTextLayout(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.shareTextLayout;
        }

        public static TextView getMomentText(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.momentText;
        }

        public static GridLayout getMomentPicGrid(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.momentPicGrid;
        }

        public static RelativeLayout getMediaLayout(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.mediaLayout;
        }

        public static CampcriclemodelView getMomentAvatar(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.momentAvatar;
        }

        public static TextView getMomentNick(ImageGridHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.momentNick;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }
    /**
     * Holder for image messages. Its view fields stay null until the matching inflate method has
     * run for that side. A row only ever inflates one side, so the other side's getters keep
     * returning null.
     */
    public final class ImageHolder extends BaseViewHolder {
        public ImageView oppositeImage;
        public ImageView selfImage;
        public TextView oppositeImageTip;
        public TextView selfImageTip;

        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }

        /**
         * No views are looked up here; binding depends on inflateOpposite or inflateSelf being
         * called first.
         */
        public ImageHolder(View itemView) {
            super(itemView);
        }

        public static ImageView getSelfImage(ImageHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfImage;
        }

        public static TextView getSelfImageTip(ImageHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfImageTip;
        }

        public static ImageView getOppositeImage(ImageHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeImage;
        }

        public static TextView getOppositeImageTip(ImageHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeImageTip;
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            // The super call must come first, because the ids below are searched inside the root
            // it returns.
            View root = super.inflateOpposite();
            oppositeImage = root.findViewById(R.id.iguana_iv_opposite_image);
            oppositeImageTip = root.findViewById(R.id.iguana_tv_opposite_image);
            return root;
        }

        @Override
        public View inflateSelf() {
            SelsaVex.SelsaVex &= 0xe;
            View root = super.inflateSelf();
            selfImage = root.findViewById(R.id.iguana_iv_self_image);
            selfImageTip = root.findViewById(R.id.iguana_tv_self_image);
            return root;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    /**
     * Row that prompts the user to open notification settings. It is an inner class because it
     * needs the adapter's context to start activities.
     */
    public final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final TextView openNoticeTip;
        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }

        public NoticeViewHolder(View itemView) {
            super(itemView);
            openNoticeTip = itemView.findViewById(R.id.iguana_tv_open_notice_tip);
            // The listener is set once per holder, so recycling the holder does not stack extra
            // listeners.
            openNoticeTip.setOnClickListener(v -> onNoticeTipClick(this, v));
        }

        public static void onNoticeTipClick(NoticeViewHolder holder, View view) {
            holder.openNotificationSettings(view);
        }

        public static TextView getOpenNoticeTip(NoticeViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.openNoticeTip;
        }

        // Opens the app's notification settings, falling back to the app details screen.
        private void openNotificationSettings(View view) {
            ChatMessageAdapter adapter = ChatMessageAdapter.this;
            SelsaVex.SelsaVex &= 0xe;
            try {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The package name and uid are sent under two sets of keys, so the settings screen
                // can read whichever pair it supports.
                intent.putExtra("android.provider.extra.APP_PACKAGE", Strategycentertadvappinfo.requireInstance().getPackageName());
                intent.putExtra("android.provider.extra.CHANNEL_ID", Strategycentertadvappinfo.requireInstance().getApplicationInfo().uid);
                intent.putExtra(StringResolver.decode("EhEbcRkRAkUTExw=="), Strategycentertadvappinfo.requireInstance().getPackageName());
                intent.putExtra(StringResolver.decode("EhEbcRwZBQ==="), Strategycentertadvappinfo.requireInstance().getApplicationInfo().uid);
                // The try block covers the instance lookups and the start call. Any exception from
                // either one switches to the app details screen.
                ActivityRouter.startActivitySafely(ChatMessageAdapter.getContext(adapter), intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The fallback identifies the app only by a URI built from its package name, with
                // no fragment.
                intent.setData(Uri.fromParts(StringResolver.decode("AwAIRQgXBA==="), Strategycentertadvappinfo.requireInstance().getPackageName(), null));
                ActivityRouter.startActivitySafely(ChatMessageAdapter.getContext(adapter), intent);
            }
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    /**
     * Holder for room cards, with a full set of views for both the opposite and the self side.
     * Both sides are looked up in the constructor, whichever one the message shows.
     */
    public final class RoomCardHolder extends BaseViewHolder {
        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }
        public final TextView oppositeRoomHint;
        public final CampcriclemodelView oppositeRoomAvatar;
        public final TextView oppositeRoomName;
        public final TextView oppositeRoomId;
        public final TextView joinOppositeRoom;
        public final TextView oppositeRoomType;

        public final TextView selfRoomHint;
        public final CampcriclemodelView selfRoomAvatar;
        public final TextView selfRoomName;
        public final TextView selfRoomId;
        public final TextView joinSelfRoom;
        public final TextView selfRoomType;

        public RoomCardHolder(View itemView) {
            super(itemView);

            oppositeRoomHint = itemView.findViewById(R.id.iguana_tv_opposite_room_hint);
            oppositeRoomAvatar = itemView.findViewById(R.id.iguana_riv_room_opposite_avatar);
            LinearLayout oppositeRoomCard = itemView.findViewById(R.id.iguana_rl_opposite_room_info);
            oppositeRoomName = itemView.findViewById(R.id.iguana_tv_opposite_room_name);
            oppositeRoomId = itemView.findViewById(R.id.iguana_tv_opposite_room_id);
            joinOppositeRoom = itemView.findViewById(R.id.iguana_tv_join_opposite_room);
            // setTextAndFind puts the join label on the join view and returns the room type view.
            // The cast means that id must resolve to a TextView, or a ClassCastException is thrown
            // here.
            oppositeRoomType = (TextView) UiHelpers.setTextAndFind(R.string.iguana_touch_join, joinOppositeRoom, itemView, R.id.iguana_tv_opposite_room_type);

            selfRoomHint = itemView.findViewById(R.id.iguana_tv_self_room_hint);
            selfRoomAvatar = itemView.findViewById(R.id.iguana_riv_room_self_avatar);
            LinearLayout selfRoomCard = itemView.findViewById(R.id.iguana_rl_self_room_info);
            selfRoomName = itemView.findViewById(R.id.iguana_tv_self_room_name);
            selfRoomId = itemView.findViewById(R.id.iguana_tv_self_room_id);
            joinSelfRoom = itemView.findViewById(R.id.iguana_tv_join_self_room);
            // Same pattern for the self side, so both join buttons always show the same string.
            selfRoomType = (TextView) UiHelpers.setTextAndFind(R.string.iguana_touch_join, joinSelfRoom, itemView, R.id.iguana_tv_self_room_type);

        }

        public static CampcriclemodelView getSelfRoomAvatar(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomAvatar;
        }

        public static TextView getSelfRoomName(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomName;
        }

        public static TextView getSelfRoomId(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomId;
        }

        public static TextView getSelfRoomHint(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomHint;
        }

        public static TextView getSelfRoomType(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfRoomType;
        }

        public static TextView getJoinSelfRoom(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.joinSelfRoom;
        }

        public static CampcriclemodelView getOppositeRoomAvatar(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomAvatar;
        }

        public static TextView getOppositeRoomName(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomName;
        }

        public static TextView getOppositeRoomId(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomId;
        }

        public static TextView getOppositeRoomHint(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomHint;
        }

        public static TextView getOppositeRoomType(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeRoomType;
        }

        public static TextView getJoinOppositeRoom(RoomCardHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.joinOppositeRoom;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }

    /**
     * Holder for bubbles that show a text animation. Bubble and animation fields stay null until
     * the matching inflate method runs, so the hide methods must not be called earlier.
     */
    public final class AnimatedBubbleViewHolder extends BaseViewHolder {
        public LinearLayout selfBubble;
        public LinearLayout oppositeBubble;
        public PlatformbasesourcedatainfoView selfTextAni;
        public PlatformbasesourcedatainfoView oppositeTextAni;
        public ImageView oppositeUnread;

        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }

        public AnimatedBubbleViewHolder(View itemView) {
            super(itemView);
        }

        public static void hideOppositeAnimation(AnimatedBubbleViewHolder holder) {
            holder.stopOppositeAnimation();
        }

        public static void hideSelfAnimation(AnimatedBubbleViewHolder holder) {
            holder.stopSelfAnimation();
        }

        private void stopOppositeAnimation() {
            SelsaVex.SelsaVex &= 0xe;
            // Calls startAnimation with 0 and false. Through the static wrappers, this is the only
            // call these holders make on the animation views.
            oppositeTextAni.startAnimation(0 , false);
        }

        private void stopSelfAnimation() {
            SelsaVex.SelsaVex &= 0xe;
            selfTextAni.startAnimation(0 , false);
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View root = super.inflateOpposite();
            // The default content background is cleared so only the animated bubble is drawn. This
            // has to happen after super.inflateOpposite, which sets up oppositeContent.
            oppositeContent.setBackground(null);
            oppositeBubble = root.findViewById(R.id.iguana_opposite_bubble);
            oppositeUnread = root.findViewById(R.id.iguana_opposite_unread);
            oppositeTextAni = root.findViewById(R.id.iguana_opposite_text_ani);
            oppositeTextAni.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0bCQMOGEcdFT5YHR0aFk8YWA4R="));
            // The reset runs in the load callback, not right after loadAsset, so it waits until
            // the asset has loaded. Until then the view has nothing to reset.
            oppositeTextAni.setLoadListener(loaded -> hideOppositeAnimation(this));
            // With auto play off, a loaded asset stays still until something starts it on purpose.
            oppositeTextAni.setAutoPlay(false);
            return root;
        }

        @Override
        public View inflateSelf() {
            SelsaVex.SelsaVex &= 0xe;
            View root = super.inflateSelf();
            // Same order as the opposite side: the background is cleared after the super call,
            // then the asset is loaded and reset on load.
            selfContent.setBackground(null);
            selfBubble = root.findViewById(R.id.iguana_self_bubble);
            selfTextAni = root.findViewById(R.id.iguana_self_text_ani);
            selfTextAni.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0HHB8HNFgGGQJLXAcPFAA=="));
            selfTextAni.setLoadListener(loaded -> hideSelfAnimation(this));
            selfTextAni.setAutoPlay(false);

            return root;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }
    /**
     * Holder for shared web cards. The opposite and self views are both looked up in the
     * constructor.
     */
    public final class GiftHolder extends BaseViewHolder {
        public final ImageView oppositeImage;
        public final TextView oppositeTitle;
        public final ImageView selfImage;
        public final TextView selfTitle;

        public transient long minDelay;
        public transient long maxDelay;

        {
            minDelay = 300L;
            maxDelay = 400L;
        }
        public GiftHolder(View itemView) {
            super(itemView);
            oppositeTitle = itemView.findViewById(R.id.iguana_tv_opposite_title);
            oppositeImage = itemView.findViewById(R.id.iguana_iv_opposite_web_pic);
            // This one call does two things. It sets the share label on the opposite tip view and
            // returns the self title view, so both tip views end up with the same string.
            selfTitle = (TextView) UiHelpers.setTextAndFind(R.string.iguana_share_to_you, (TextView) itemView.findViewById(R.id.iguana_tv_opposite_web_tip), itemView, R.id.iguana_tv_self_web_title);
            selfImage = itemView.findViewById(R.id.iguana_iv_self_web_pic);
            TextView selfTips = itemView.findViewById(R.id.iguana_tv_self_web_tip);
            // The self tip is set directly here, not through the helper, because its title was
            // already taken from the helper call above.
            selfTips.setText(ResourceUtils.getString(R.string.iguana_share_to_you));
        }

        public static TextView getOppositeTitle(GiftHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeTitle;
        }

        public static ImageView getOppositeImage(GiftHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeImage;
        }

        public static TextView getSelfTitle(GiftHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfTitle;
        }

        public static ImageView getSelfImage(GiftHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfImage;
        }

        public long computeDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            delay += maxDelay + minDelay;
            logDelay(delay);
            return delay;
        }

        public void logDelay(long value) {
            SelsaVex.SelsaVex &= 0xe;
            String tag = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), value, tag);
        }
    }
}
