/*
 * Shows a list of V2TIMMessage chat messages in a RecyclerView and plays their voice clips.
 * getItemViewType picks a view type from the integer type in a custom element's JSON description,
 * or else from the SDK element type. bindItem adds a time header and passes own and peer messages
 * to separate bind paths. onClick plays, stops or downloads a clip, and the playback callbacks and
 * playNextSound use the same state to move on to the next unplayed incoming clip. That state is
 * the marked row in lastPosition, the playing file path in currentTitle and the active flag in
 * busy.
 */
package selraren.greater.safely.inroom.recyler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import selraren.greater.safely.Strategycentertadvappinfo;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import selraren.greater.safely.keypath.ValbumpreviewsView;
import org.json.JSONObject;

import sak.ipa.rty.R;

import selsavex.SelsaVex;
import unnamed.AudioPlayer;
import unnamed.BaseListAdapter;
import unnamed.ChatAdapterHelper;
import unnamed.CountdownTextDialog;
import unnamed.Dimens;
import unnamed.FileCache;
import unnamed.ResourceUtils;
import unnamed.ActivityRouter;
import unnamed.Logger4;
import unnamed.SafeDialog;
import unnamed.StringResolver;
import unnamed.TimeFormatter;
import unnamed.UiHelpers;
import unnamed.UserProfile;
import unnamed.RoomController;

/**
 * Acts as click, long-click and playback listener for its own rows. Bubble and retry views carry
 * their list position as an Integer tag, which onClick and onLongClick cast back and use to look
 * up the message.
 */
public final class ChatMessageAdapter extends BaseListAdapter<V2TIMMessage> implements View.OnClickListener, View.OnLongClickListener, AudioPlayer.PlaybackListener {
    public final Context context;
    /**
     * User id passed to FullscreenflappyeggaiobasechatvcexActivity when the peer's portrait is
     * tapped.
     */
    public int peerId;
    /**
     * Path of the file most recently started. A tap on the clip whose path matches it stops
     * playback instead of restarting it.
     */
    public String currentTitle;
    /**
     * Row currently marked as playing, or -1 for none. Each change is followed by
     * notifyItemChanged so the old and new rows redraw.
     */
    public int lastPosition = -1;
    public MessageActionListener listener2;
    public UserProfile cpInfo;
    public CountdownTextDialog downloadHelper;
    public SafeDialog loadingDialog;
    /**
     * May be null. Every use in this class checks for that first, so state such as currentTitle is
     * still updated when no player is set.
     */
    public AudioPlayer actionHelper;
    public final ChatAdapterHelper helper = new ChatAdapterHelper();
    /**
     * True once a clip has been started and false after a stop. playNextSound only advances while
     * it is true, so a manual stop ends the auto-play chain.
     */
    public boolean busy;

    public interface MessageActionListener {
        void onAvatarClick(View anchor, V2TIMMessage message);
        void onMessageAction(V2TIMMessage message, int position);
        void onCardAction(V2TIMMessage message, int actionId, int cardType, int subType, int userId, String title, String subTitle, String imageUrl);
        void onUrlClick(String url);
        void onBlankClick();
    }

    /**
     * For example, a custom type of 1831 gives 50, and 1840 and 1830 share that view type. Unknown
     * types fall through to 204, and so does a missing key, because optInt then yields 0. A parse
     * error is caught and also gives 204. Non-custom messages return the SDK element type number
     * itself, so both kinds of code share one number space.
     */
    @Override
    public int getItemViewType(int position) {
        // Clears the lowest bit of the shared static SelsaVex value. The same statement opens many
        // methods in this class.
        SelsaVex.SelsaVex &= 0xe;
        V2TIMMessage message = getItem(position);
        if (message.getCustomElem() != null) {
            try {
                // The description can fail to parse or be absent. Either case lands in the catch
                // below rather than escaping getItemViewType.
                JSONObject jsonObject = new JSONObject(message.getCustomElem().getDescription());
                int customType = jsonObject.optInt(StringResolver.decode("BxgbSw==="));
                if (1900 == customType) {
                    return 51;
                }
                if (1840 == customType || 1830 == customType || 1831 == customType) {
                    return 50;
                }
                if (1700 == customType) {
                    return 49;
                }
                if (609 == customType) {
                    return 48;
                }
                if (610 == customType) {
                    return 47;
                }
                if (1500 == customType) {
                    return 45;
                }
                if (701 == customType) {
                    return 33;
                }
                if (700 == customType) {
                    return 32;
                }
                if (105 == customType) {
                    return 10;
                }
                if (106 == customType) {
                    return 11;
                }
                if (201 == customType) {
                    return 22;
                }
                if (203 == customType) {
                    return 23;
                }
                if (500 == customType) {
                    return 25;
                }
                if (600 == customType) {
                    return 31;
                }
                if (601 == customType) {
                    return 30;
                }
                if (602 == customType) {
                    return 28;
                }
                if (603 == customType) {
                    return 26;
                }
                if (605 == customType) {
                    return 27;
                }
                if (110 == customType) {
                    return 34;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for any custom message without a recognised type, including after a parse
            // failure.
            return 204;
        }
        return message.getElemType();
    }

    /**
     * Only touches the shared flag and ignores the icon argument, which is why playNextSound can
     * pass null.
     */
    public void resetPlayIcon(ImageView icon) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Routes taps by view id. Portraits open a profile screen, the failure icon opens a confirm
     * dialog for that row, and any voice bubble toggles, plays or downloads the clip of the tagged
     * message.
     */
    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        int privacyFlags = view.getId();
        Context context = this.context;
        switch (privacyFlags) {
            case R.id.iguana_self_portrait:
                // Own portrait starts the activity with the user id held by
                // Strategycentertadvappinfo's instance, not with peerId.
                FullscreenflappyeggaiobasechatvcexActivity.start(context, Strategycentertadvappinfo.requireInstance().getUserId());
                break;
            case R.id.iguana_opposite_bubble:
            case R.id.iguana_opposite_text_bubble:
            case R.id.iguana_self_bubble:
            case R.id.iguana_self_text_bubble:
                Activity activity = ActivityRouter.getTopActivity();
                // When the top activity is an EmojiviewmodelActivity that reports playback
                // blocked, the tap is dropped before any state changes.
                if (activity != null && (activity instanceof EmojiviewmodelActivity) && ((EmojiviewmodelActivity) activity).isPlaybackBlocked()) {
                    return;
                } else {
                    // The bubble must carry an Integer position tag. A missing tag would fail on
                    // unboxing here.
                    int privacyLevel = (Integer) view.getTag();
                    V2TIMMessage message = getItem(privacyLevel);
                    if (message != null && message.getSoundElem() != null) {
                        File file;
                        // Peer bubbles, and own bubbles without a recorded local path, use a cache
                        // file named from the temp path plus the message ID. Own messages that
                        // still have a path play from that path directly.
                        if ((view.getId() != R.id.iguana_self_text_bubble && view.getId() != R.id.iguana_self_bubble) || TextUtils.isEmpty(message.getSoundElem().getPath())) {
                            file = new File(FileCache.getTempPath() + message.getMsgID());
                            // Marks the message on its first tap. playNextSound treats empty local
                            // custom data as not yet played, so this keeps auto-play from choosing
                            // it again.
                            if (TextUtils.isEmpty(message.getLocalCustomData())) {
                                message.setLocalCustomData(StringResolver.decode("Qg==="));
                                notifyItemChanged(privacyLevel);
                            }
                        } else {
                            file = new File(message.getSoundElem().getPath());
                        }
                        // A second tap on the clip that is playing stops it. Clearing busy before
                        // release means the following stop callback does not lead to an
                        // auto-advance.
                        if (file.getPath().equals(this.currentTitle)) {
                            if (this.actionHelper != null) {
                                if (this.actionHelper.isPlaying()) {
                                    this.lastPosition = -1;
                                    notifyItemChanged(privacyLevel);
                                    this.busy = false;
                                    this.actionHelper.release();
                                    break;
                                }
                            }
                        }
                        // For a cached file, the previous row is redrawn to clear its mark, the
                        // new row is marked, and the player is reset before play so an earlier
                        // clip does not carry over.
                        if (file.exists()) {
                            if (this.lastPosition >= 0) {
                                notifyItemChanged(this.lastPosition);
                            }
                            this.lastPosition = privacyLevel;
                            notifyItemChanged(privacyLevel);
                            if (this.actionHelper != null) {
                                this.actionHelper.reset();
                                this.actionHelper.play(file.getPath());
                                this.busy = true;
                            }
                            this.currentTitle = file.getPath();
                            break;
                        } else {
                            // Without a local file, the clip is downloaded to that path first.
                            // Playback starts only in onSuccess, so onError and onProgress leave
                            // every field unchanged.
                            File finalDestFile = file;
                            Reference<V2TIMDownloadCallback> downloadCallback = new WeakReference<>(new V2TIMDownloadCallback() {
                                @Override
                                public void onError(int i, String s) {
                                    SelsaVex.SelsaVex &= 0xe;
                                }

                                @Override
                                public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                                    SelsaVex.SelsaVex &= 0xe;
                                }

                                @Override
                                public void onSuccess() {
                                    SelsaVex.SelsaVex &= 0xe;
                                    ChatMessageAdapter adapter = ChatMessageAdapter.this;
                                    adapter.lastPosition = privacyLevel;
                                    // The whole list is refreshed because the previously marked
                                    // row is not redrawn on its own in this path.
                                    adapter.notifyDataSetChanged();
                                    if (adapter.actionHelper != null) {
                                        adapter.actionHelper.play(finalDestFile.getPath());
                                    }
                                    adapter.busy = true;
                                    // Recording the path lets a later tap on the same bubble hit
                                    // the stop branch above.
                                    adapter.currentTitle = finalDestFile.getPath();
                                }
                            });
                            message.getSoundElem().downloadSound(file.getPath(), downloadCallback.get());
                            break;
                        }
                    }
                }
                break;
            case R.id.iguana_self_send_failed:
                // The retry icon carries its row position as a tag, just like the bubbles.
                showConfirmDialog((Integer) view.getTag());
                break;
            case R.id.iguana_opposite_portrait:
                // Peer portrait opens the same activity as the own portrait, but with peerId.
                FullscreenflappyeggaiobasechatvcexActivity.start(context, this.peerId);
                break;
            default:
                break;
        }
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows the popup menu.
     */
    @Override
    public boolean onLongClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        showPopupMenu((Integer) view.getTag());
        return true;
    }

    /**
     * Skips positions whose message is null. Headers are only handled for BaseViewHolder rows, and
     * the body goes to bindContent for own messages and bindMessage for peer ones.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, int position) {
        SelsaVex.SelsaVex &= 0xe;
        V2TIMMessage message = getItem(position);
        if (message == null) {
            return;
        }

        if (viewholder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) viewholder;
            // Hidden first because recycled holders may still show a header from an earlier row.
            baseViewHolder.timeLayout.setVisibility(View.GONE);
            // Because && binds tighter than ||, this reads as first row, or a gap of at least 600
            // to the previous message. With timestamps 1000 then 1650 the gap is 650 and the
            // header shows; with 1000 then 1500 it stays hidden. The values are treated as
            // seconds, hence the multiplication by 1000 before formatting.
            if (position == 0 || position > 0 && message.getTimestamp() - getItem(position - 1).getTimestamp() >= 600L) {
                baseViewHolder.timeLayout.setVisibility(View.VISIBLE);
                String time = TimeFormatter.formatConversationTime(message.getTimestamp() * 1000L);
                baseViewHolder.timeText.setText(time);
            }
        }

        ((ViewGroup) viewholder.itemView).setClipChildren(false);
        viewholder.itemView.setPadding(0, 0, 0, 0);
        if (message.isSelf()) {
            this.bindContent(viewholder, message, position);
        } else {
            this.bindMessage(viewholder, message, position);
        }
    }

    /**
     * Summed with the argument in adjustDelay.
     */
    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public void onPlayProgress(long current, long total) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /**
     * Passes this adapter to RoomController.sendWorkerMessage, then clears busy so a later
     * playNextSound does not auto-advance.
     */
    public void onPlayStopped(String reason, int errorCode, String message) {
        SelsaVex.SelsaVex &= 0xe;
        RoomController.getInstance().sendWorkerMessage(this);
        this.busy = false;
    }

    /**
     * Unlike onPlayStopped, this leaves busy unchanged.
     */
    public void onPlayError(int i, String message) {
        SelsaVex.SelsaVex &= 0xe;
        RoomController.getInstance().sendToWorker(this);
    }

    /**
     * Redraws the marked row, then searches forward only while busy. For example, with
     * lastPosition 3 and 10 items the scan covers rows 4 to 9. It stops at the first peer message
     * that has a sound element and empty local custom data, and only simulates a tap when that
     * row's holder is an AnimatedBubbleViewHolder. If busy is false, or the marked row is not
     * below the item count, the mark is cleared to -1.
     */
    public void playNextSound() {
        SelsaVex.SelsaVex &= 0xe;
        RoomController.getInstance().sendWorkerMessage(this);
        this.notifyItemChanged(this.lastPosition);
        if (this.busy) {
            int count = this.getItemCount();
            int previous = this.lastPosition;
            int next = previous + 1;
            this.lastPosition = next;
            if (count > previous) {
                this.lastPosition = previous + 2;
                // Auto-play the next incoming voice message that has not been played yet
                for (int i = next; i < this.getItemCount(); i++) {
                    V2TIMMessage msg = this.getItem(i);
                    if (!msg.isSelf()) {
                        // Empty local custom data is the unplayed marker, matching the value
                        // onClick writes on the first play.
                        if (msg.getSoundElem() != null && TextUtils.isEmpty(msg.getLocalCustomData())) {
                            RecyclerView.ViewHolder holder = this.getRecyclerView().Z(i);
                            AnimatedBubbleViewHolder viewHolder;

                            if (holder instanceof AnimatedBubbleViewHolder) {
                                viewHolder = (AnimatedBubbleViewHolder) holder;
                                // Goes through onClick so the same mark, download and play steps
                                // apply as for a real tap.
                                onClick(viewHolder.oppositeBubble);
                            }
                            // Only the first candidate is tried. If its holder is not the expected
                            // type, nothing plays.
                            break;
                        }
                    }
                }
            } else {
                this.lastPosition = -1;
            }
        } else {
            this.lastPosition = -1;
        }
        resetPlayIcon((ImageView) null);
    }

    /**
     * Returns baseDelay plus extraDelay plus the argument and logs the total, for example 300 +
     * 400 + 100 = 800.
     */
    public long adjustDelay(long l) {
        SelsaVex.SelsaVex &= 0xe;
        long finalDelay = baseDelay + extraDelay + l;
        logDelay(finalDelay);
        return finalDelay;
    }

    /**
     * Hands an encoded tag, the value and a resolved string to Logger4.log, and returns nothing.
     */
    public void logDelay(long l) {
        SelsaVex.SelsaVex &= 0xe;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), l, decoded);
    }

    /**
     * Holds the time header views and two ViewStubs. The peer and own parts are inflated only on
     * demand, and the two flags record which ones have been set up.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout timeLayout;
        public final TextView timeText;
        public final TextView selfTipText;
        public final ViewStub oppositeStub;
        public final ViewStub selfStub;

        public boolean oppositeInflated;
        public LinearLayout oppositeLayout;
        public ValbumpreviewsView oppositePortrait;
        public TextView oppositeTextBubble;

        public boolean selfInflated;
        public LinearLayout selfLayout;
        public ValbumpreviewsView selfPortrait;
        public TextView selfTextBubble;
        public ProgressBar selfProgress;
        public ImageView selfFailIcon;

        public BaseViewHolder(View view) {
            super(view);

            timeLayout = view.findViewById(R.id.iguana_chat_time);
            timeText = view.findViewById(R.id.iguana_chat_time_tv);
            selfTipText = view.findViewById(R.id.iguana_tv_self_tip);

            oppositeStub = view.findViewById(R.id.iguana_viewStubOpposite);
            selfStub = view.findViewById(R.id.iguana_viewStubSelf);
        }

        public static boolean isSelfInflated(BaseViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.selfInflated;
        }

        public static boolean isOppositeInflated(BaseViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.oppositeInflated;
        }

        /**
         * The flag is set before inflating. After the first inflate the stub has no parent, so a
         * repeat call searches itemView instead of inflating twice. The bubble's max width is the
         * screen width minus Dimens.dp(120f): if those gave 1080 and 360, the cap would be 720.
         */
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            oppositeInflated = true;

            ViewStub stub = oppositeStub;
            View inflated = stub != null && stub.getParent() != null
                    ? stub.inflate() : itemView;

            oppositeLayout = inflated.findViewById(R.id.iguana_opposite_ll);
            oppositePortrait = inflated.findViewById(R.id.iguana_opposite_portrait);
            if (oppositePortrait != null) {
                oppositePortrait.setAvatarRatioColor(1f, Color.WHITE);
            }
            oppositeTextBubble = inflated.findViewById(R.id.iguana_opposite_text_bubble);
            if (oppositeTextBubble != null) {
                oppositeTextBubble.setMaxWidth(Dimens.screenWidth() - Dimens.dp(120f));
            }
            return inflated;
        }

        /**
         * Follows the same stub rule as inflateOpposite, and also looks up the send progress bar
         * and the failure icon that onClick routes through its id.
         */
        public View inflateSelf() {
            SelsaVex.SelsaVex &= 0xe;
            selfInflated = true;

            ViewStub stub = selfStub;
            View inflated = stub != null && stub.getParent() != null
                    ? stub.inflate() : itemView;

            selfLayout = inflated.findViewById(R.id.iguana_self_ll);
            selfPortrait = inflated.findViewById(R.id.iguana_self_portrait);
            if (selfPortrait != null) {
                selfPortrait.setAvatarRatioColor(1f, Color.WHITE);
            }
            selfTextBubble = inflated.findViewById(R.id.iguana_self_text_bubble);
            if (selfTextBubble != null) {
                selfTextBubble.setMaxWidth(Dimens.screenWidth() - Dimens.dp(120f));
            }
            selfProgress = inflated.findViewById(R.id.iguana_self_send_progress);
            selfFailIcon = inflated.findViewById(R.id.iguana_self_send_failed);
            return inflated;
        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its adapter. It adds a message
     * text and agree and reject buttons to the peer layout.
     */
    public final class AgreeRejectViewHolder extends BaseViewHolder {
        public TextView agreeButton, rejectButton, messageText;
        /**
         * These fields belong to this holder, so its adjustDelay does not read the adapter's
         * values.
         */
        public transient long baseDelay = 300, extraDelay = 400;


        public AgreeRejectViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View inflated = super.inflateOpposite();
            messageText = inflated.findViewById(R.id.iguana_tv_text);
            rejectButton = inflated.findViewById(R.id.iguana_tv_reject);
            // Passes the reject string, the reject button, the inflated view and the agree id to
            // UiHelpers.setTextAndFind, and casts its result as the agree button. The agree text
            // is then set separately.
            agreeButton = (TextView) UiHelpers.setTextAndFind(R.string.iguana_reject,
                    rejectButton,
                    inflated,
                    R.id.iguana_tv_agree);
            agreeButton.setText(ResourceUtils.getString(R.string.iguana_agree));
            return inflated;
        }

        public long adjustDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + l;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), l, decoded);
        }
    }

    /**
     * Finds all its views in the constructor from itemView, without going through a stub. The two
     * setTextAndFind calls each take a string, a TextView, itemView and the id whose result is
     * stored.
     */
    public final class CpMemorialViewHolder extends BaseViewHolder {
        public final TextView timeText3, inviteText;
        public final ImageView goToRoomIcon;

        public transient long baseDelay = 300, extraDelay = 400;

        public CpMemorialViewHolder(View itemView) {
            super(itemView);
            timeText3 = itemView.findViewById(R.id.iguana_tv_time);
            inviteText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_cp_memorial_day_invite,
                    (TextView) itemView.findViewById(R.id.iguana_tv_invite),
                    itemView,
                    R.id.iguana_tv_room);
            goToRoomIcon = (ImageView) UiHelpers.setTextAndFind(R.string.iguana_go_to_cp_room,
                    (TextView) itemView.findViewById(R.id.iguana_tv_go_to_room),
                    itemView,
                    R.id.iguana_iv_go_to_room);
        }

        public static TextView getInviteText(CpMemorialViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.inviteText;
        }

        public static TextView getTimeText(CpMemorialViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.timeText3;
        }

        public static ImageView getGoToRoomIcon(CpMemorialViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.goToRoomIcon;
        }

        public long adjustDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + l;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), l, decoded);
        }
    }

    /**
     * Builds two invite and room pairs through four setTextAndFind calls. Each call takes a string
     * and a TextView, and the view found for the given id is cast to a TextView, even the one held
     * as goToRoomIcon.
     */
    public final class BirthdayInviteViewHolder extends BaseViewHolder {
        public final TextView inviteText, goToRoomText, inviteText1, goToRoomIcon;
        public final TextView timeText2;

        public transient long baseDelay = 300, extraDelay = 400;

        public BirthdayInviteViewHolder(View itemView) {
            super(itemView);
            timeText2 = itemView.findViewById(R.id.iguana_tv_time);
            inviteText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_birthday_memorial_day_invite,
                    (TextView) itemView.findViewById(R.id.iguana_tv_invite),
                    itemView,
                    R.id.iguana_tv_room);

            goToRoomText = (TextView) UiHelpers.setTextAndFind(R.string.iguana_birthday_party_invite_text,
                    (TextView) itemView.findViewById(R.id.iguana_tv_go_to_room),
                    itemView,
                    R.id.iguana_tv_time1);

            inviteText1 = (TextView) UiHelpers.setTextAndFind(R.string.iguana_birthday_memorial_day_invite,
                    (TextView) itemView.findViewById(R.id.iguana_tv_invite1),
                    itemView,
                    R.id.iguana_tv_room1);

            goToRoomIcon = (TextView) UiHelpers.setTextAndFind(R.string.iguana_birthday_party_invite_text,
                    (TextView) itemView.findViewById(R.id.iguana_tv_go_to_room1),
                    itemView,
                    R.id.iguana_iv_go_to_room);

        }

        public static TextView getInviteText1(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.inviteText1;
        }

        public static TextView getGoToRoomText(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.goToRoomText;
        }

        public static TextView getInviteText(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.inviteText;
        }

        public static TextView getTimeText(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.timeText2;
        }

        public static TextView getGoToRoomIcon(BirthdayInviteViewHolder holder) {
            SelsaVex.SelsaVex &= 0xe;
            return holder.goToRoomIcon;
        }

        public long adjustDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + l;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), l, decoded);
        }
    }

    /**
     * A static holder with no adapter reference. Its fixed unsupported-version tip text is set
     * once in the constructor and never changed while binding.
     */
    public static final class SysMsgViewHolder extends RecyclerView.ViewHolder {
        public final TextView sysMessageView;
        public transient long baseDelay = 300, extraDelay = 400;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
            sysMessageView = itemView.findViewById(R.id.iguana_tv_sys_msg);
            sysMessageView.setText(ResourceUtils.getString(R.string.iguana_version_unsupported_tip));
        }

        public long adjustDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + l;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), l, decoded);
        }
    }

    /**
     * A static holder that only looks up a day count, a tip text and two portraits. Nothing in it
     * sets their content.
     */
    public static final class DaysViewHolder extends RecyclerView.ViewHolder {
        public final TextView daysText, daysTipsText;
        public final ValbumpreviewsView oppositePortrait, selfPortrait;

        public transient long baseDelay = 300, extraDelay = 400;

        public DaysViewHolder(View itemView) {
            super(itemView);
            daysText = itemView.findViewById(R.id.iguana_tv_days);
            oppositePortrait = itemView.findViewById(R.id.iguana_gsv_opposite);
            selfPortrait = itemView.findViewById(R.id.iguana_gsv_self);
            daysTipsText = itemView.findViewById(R.id.iguana_tv_days_tips);
        }

        public long adjustDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            long finalDelay = baseDelay + extraDelay + l;
            logDelay(finalDelay);
            return finalDelay;
        }

        public void logDelay(long l) {
            SelsaVex.SelsaVex &= 0xe;
            String decoded = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), l, decoded);
        }
    }
}
