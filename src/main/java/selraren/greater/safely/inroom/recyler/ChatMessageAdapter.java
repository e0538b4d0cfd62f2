package selraren.greater.safely.inroom.recyler;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import java.util.ArrayList;
import java.util.HashMap;

import selraren.greater.presponse.duid.combation.swipeable.McsceneryexplainpackageheaderActivity;
import selraren.greater.presponse.sorting.repetition.forestry.ContactuserurlhandlerActivity;
import selraren.greater.safely.Strategycentertadvappinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import selraren.greater.safely.keypath.ValbumpreviewsView;
import unnamed.ApiParams;
import unnamed.DialogClickListener;
import unnamed.Dimens;
import unnamed.UiHelpers;
import sak.ipa.rty.R;

import android.widget.RelativeLayout;
import selraren.greater.presponse.pennyweight.scrollable.PlatformbasesourcedatainfoView;
import selraren.greater.safely.keypath.CampcriclemodelView;
import android.content.Intent;
import java.io.File;
import selraren.greater.safely.inroom.category.avatar.FullscreenflappyeggaiobasechatvcexActivity;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import android.widget.GridLayout;
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity;
import android.net.Uri;
import unnamed.FileCache;
import unnamed.BlacklistManager;
import java.lang.ref.WeakReference;
import java.lang.ref.Reference;
import android.view.ViewGroup;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AudioPlayer;
import unnamed.BaseListAdapter;
import unnamed.CommonUtils;
import unnamed.CountdownTextDialog;
import unnamed.CpMessageBody;
import unnamed.CustomMessageParser;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.EventDispatcher;
import unnamed.EventParams;
import unnamed.GameLauncher;
import unnamed.HttpClient2;
import unnamed.InfoCache;
import unnamed.ListDialogs;
import unnamed.Logger4;
import unnamed.MusicRoomFragment;
import unnamed.ResourceUtils;
import unnamed.ResponseConverter;
import unnamed.RoomController;
import unnamed.SafeDialog;
import unnamed.ShareContent;
import unnamed.StringFormatter;
import unnamed.StringResolver;
import unnamed.ToastHelper;
import unnamed.UserProfile;
import unnamed.VideoInfo;

public final class ChatMessageAdapter extends BaseListAdapter<V2TIMMessage> implements View.OnClickListener, View.OnLongClickListener, AudioPlayer.PlaybackListener {
    public UserProfile peerProfile;
    public CountdownTextDialog downloadHelper;
    public SafeDialog loadingDialog;
    public String currentTitle;
    public boolean busy;
    public MessageActionListener messageActionListener;
    public transient long jumpPage = 300L;
    public transient long tabTime = 400L;
    public int lastPosition = -1;
    public final CustomMessageParser helper = new CustomMessageParser();
    public final Context context;
    public int peerId;
    public final LayoutInflater inflater;
    public final UserProfile chatSession;
    public AudioPlayer actionHelper;

    public ChatMessageAdapter(Context context, int type) {
        this.context = context;
        this.peerId = type;
        this.inflater = LayoutInflater.from(context);
        // Snapshot of the cached profile at construction; later changes to the cache are not
        // reflected here.
        this.chatSession = InfoCache.getInstance().getCurrentInfo();

        if (actionHelper == null) {
            actionHelper = new AudioPlayer();
        }
        // Registers this adapter so playback callbacks from the player come back to it.
        actionHelper.setListener(this);

        showResendDialog();
    }

    private void openPhoto(V2TIMMessage message, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = messageActionListener;
        if (listener != null) {
            // Uses the first image only, so the message must carry an image element with at least
            // one image.
            listener.onUrlClick(((V2TIMImageElem.V2TIMImage) message.getImageElem().getImageList().get(0)).getUrl());
        }
    }

    public static void dispatchCancelClick(ChatMessageAdapter cd, View v) {
        cd.notifyCancel(v);
    }

    private void openImage(V2TIMMessage message, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = messageActionListener;
        if (listener != null) {
            listener.onUrlClick(((V2TIMImageElem.V2TIMImage) message.getImageElem().getImageList().get(0)).getUrl());
        }
    }

    public static void dismissDialogStatic(DialogInterface2 dialog, int which) {
        dismissDialog(dialog, which);
    }

    private void notifyCancel(View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = messageActionListener;
        if (listener != null) {
            listener.onBlankClick();
        }
    }

    public static void dispatchImageClick(ChatMessageAdapter cd, V2TIMMessage message, View v) {
        cd.openImage(message, v);
    }

    private static void sendClickEvent(int position, View v) {
        SelsaVex.SelsaVex &= 0xe;
        VideoInfo video = new VideoInfo();
        // The position is stored as its decimal string, e.g. 5 becomes "5".
        video.setCode("" + position);
        RoomController.getInstance().setRoomInfo(video);
    }

    private void getContentRoute(CpMessageBody info, View v) {
        SelsaVex.SelsaVex &= 0xe;
        ActivityRouter.openContentRoute(context, info);
    }

    public static void dispatchCpMemorialClick(ChatMessageAdapter cd, View v) {
        cd.openMemberPage(v);
    }

    private void openContactPage(int userId, int type, View v) {
        SelsaVex.SelsaVex &= 0xe;
        ContactuserurlhandlerActivity.start(context, userId, type);
    }

    private void notifyMessageAction(V2TIMMessage message, int action, View v) {
        SelsaVex.SelsaVex &= 0xe;
        MessageActionListener listener = messageActionListener;
        if (listener != null) {
            listener.onMessageAction(message, action);
        }
    }

    public static void dispatchMemberPage(ChatMessageAdapter cd, View v) {
        cd.openMemberPage(v);
    }

    private void openMemberPage(View v) {
        SelsaVex.SelsaVex &= 0xe;
        UserProfile chatInfo = InfoCache.getInstance().getCurrentInfo();
        Context ctx = context;
        // With no cached profile the check is skipped and the page opens anyway.
        if (chatInfo != null) {
            UserProfile.CpInfo cpInfo = chatInfo.cpInfo;
            // only the current CP partner may open this page
            if (cpInfo == null || cpInfo.cpScore != peerId) {
                ToastHelper.show(ctx, ResourceUtils.getString(R.string.iguana_not_cp_again));
                return;
            }
        }
        // Opens the page for the signed-in user's own id, not for peerId.
        McsceneryexplainpackageheaderActivity.Companion.start(ctx, Strategycentertadvappinfo.requireInstance().getUserId());
        UiHelpers.sendMessage("lNrvyOHgIn6V0/ib4OHI3/iHr90==",
                new EventParams.TrackBuilder(StringResolver.decode("EhEbcQofFF4eESYbDgZLGREGSw===")),
                StringResolver.decode("Gw4GSxkRBkstERcHEwpAChU=="));
    }

    public static void dispatchReply(ChatMessageAdapter cd, V2TIMMessage message, int type, View v) {
        cd.notifyMessageAction(message, type, v);
    }

    private static void sendShareEvent(ChatExtras msg, View v) {
        SelsaVex.SelsaVex &= 0xe;
        Bundle bundle = new Bundle();
        // The receiver of event 6601 reads category as the target id and linkUrl as the target
        // name.
        bundle.putInt(unnamed.BundleKeys.ROOM_ID, msg.category);
        bundle.putString(unnamed.BundleKeys.LINK_URL, msg.linkUrl);
        EventDispatcher.Event event = new EventDispatcher.Event(6601);
        event.extra = bundle;
        EventDispatcher.getInstance().post2(event);
        CommonUtils.sendRequest("AQ4EQzYfE0oXBg===", new EventParams.TrackBuilder(
                StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                .put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("Qjdayc7xia/4ndjGhMSXj+bYy/ryncnKjqvMle6N=")), "");
    }

    public static void dispatchShareContent(ChatMessageAdapter cd, ShareContent content, View v) {
        cd.openMedia(content, v);
    }

    private void openMedia(ShareContent e, View v) {
        SelsaVex.SelsaVex &= 0xe;
        int gameId = e.getGameId();
        Context ctx = context;
        // A positive game id opens that game's link directly. Zero or negative falls back to
        // openGame with mode 1.
        if (gameId > 0) {
            GameLauncher.INSTANCE.notifyOpenFailed(ctx, e.getTarget(), e.getGameId());
        } else {
            GameLauncher.openGame(ctx, e.getTarget(), 1, GameLauncher.errorTag);
        }
    }

    public static void dispatchContactPage(ChatMessageAdapter cd, int userId, int type, View v) {
        cd.openContactPage(userId, type, v);
    }

    private static void dismissDialogQuiet(DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.dismiss();
    }

    public static void dismissDialogByButton(DialogInterface2 dialog, int which) {
        dismissDialogQuiet(dialog, which);
    }

    private void onAgreeJoinUnion(V2TIMMessage message, int type, int category, int position, TextView textView,
            TextView tvExpandHint, DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.dismiss();
        approveOperation(message, type, category, 1, position, textView, tvExpandHint);
    }

    public static void dispatchUserDetail(ChatMessageAdapter cd, V2TIMMessage message, View v) {
        cd.notifyMessageClick(message, v);
    }

    /**
     * Handles a choice from the sheet built in showBottomSheet. The sheet is dismissed before
     * acting, so every choice closes it.
     */
    private void flushOldTags(int tag, AdapterView adapterView, View view, int position, long id) {
        SelsaVex.SelsaVex &= 0xe;
        loadingDialog.dismiss();
        // tag is the row position captured when the sheet was built, so the list may have changed
        // since then. The copy and delete-conversation branches check for null.
        V2TIMMessage message = getItemOrNull(tag);
        int function = (int) id;
        // 0: copy text, 1: delete message, 2: delete conversation
        if (function != 0) {
            if (function != 1) {
                if (function == 2 && message != null) {
                    // The conversation id joins a fixed prefix with peerId. On success the whole
                    // list is redrawn; on error the list is left as it was.
                    V2TIMManager.getConversationManager()
                            .deleteConversation(StringFormatter.format(StringResolver.decode("EFMIcUwD="), "" + peerId), new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                }
            } else {
                V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
        } else if (message != null && message.getTextElem() != null) {
            Context ctx = context;
            ((ClipboardManager) ctx.getSystemService("clipboard")).setText(message.getTextElem().getText());
            // The application context keeps the toast independent of the activity that showed the
            // sheet.
            ToastHelper.show(ctx.getApplicationContext(), ResourceUtils.getString(R.string.iguana_copied));
        }
    }

    public static void dispatchTypedAction(ChatMessageAdapter cd, int type, V2TIMMessage message, int position, int tag,
            JSONArray array, int gravity, RecyclerView.ViewHolder holder, View v) {
        cd.handleTypedAction(type, message, position, tag, array, gravity, holder, v);
    }

    /**
     * Runs from the positive button of the resend dialog, which is dismissed first whatever
     * happens next.
     */
    private void resendMessage(int position, DialogInterface2 dialog, int which) {
        SelsaVex.SelsaVex &= 0xe;
        dialog.dismiss();
        // Re-checks the position because the list may have shrunk while the dialog was open.
        if (position >= getDataCount()) {
            return;
        }
        V2TIMMessage message = getItem(position);
        UserProfile profile = peerProfile;
        // Resends only when peerProfile has status 2. Otherwise the dialog just closes.
        if (profile != null && profile.getStatus() == 2) {
            View itemView = getRecyclerView().getLayoutManager().findViewByPosition(position);
            // If the row is not currently laid out, nothing is resent, because the progress and
            // failed views live on that row.
            if (itemView != null) {
                View progressView = itemView.findViewById(R.id.iguana_self_send_progress);
                View failedView = itemView.findViewById(R.id.iguana_self_send_failed);
                if (progressView != null && failedView != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE. The failed marker is hidden and the
                    // spinner shown until the send callback reports back.
                    failedView.setVisibility(8);
                    progressView.setVisibility(0);
                    V2TIMManager.getMessageManager()
                            .sendMessage(message, "" + peerId, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                                @Override
                                public void onProgress(int progress) {
                                }

                                @Override
                                public void onSuccess(V2TIMMessage sent) {
                                    progressView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    progressView.setVisibility(View.GONE);
                                    failedView.setVisibility(View.VISIBLE);
                                }
                            });
                }
            }
        }
    }

    public static void dispatchMedia(ChatMessageAdapter cd, ShareContent content, View v) {
        cd.openMedia(content, v);
    }

    public static void dispatchProfile(ChatMessageAdapter cd, CpMessageBody info, View v) {
        cd.getContentRoute(info, v);
    }

    public static void dispatchPhoto(ChatMessageAdapter cd, V2TIMMessage message, View v) {
        cd.openPhoto(message, v);
    }

    public static void dispatchJoinPayload(ChatExtras extras, View v) {
        sendShareEvent(extras, v);
    }

    public static void dispatchOpenUrl(String url, View v) {
        openUrl(url, v);
    }

    public static void dispatchMessageAction(ChatMessageAdapter cd, V2TIMMessage message, int action, View v) {
        cd.notifyMessageAction(message, action, v);
    }

    public static void dispatchShareEvent(ChatExtras extras, View v) {
        sendShareEvent(extras, v);
    }

    /**
     * Shows the union policy lines and, on agree, approves with state 1 via onAgreeJoinUnion.
     */
    private void showUnionPolicyDialog(
            V2TIMMessage message,
            int type,
            int category,
            JSONArray array,
            final int position,
            TextView textView,
            TextView tvExpandHint
    ) {
        SelsaVex.SelsaVex &= 0xe;
        CountdownTextDialog dialog = new CountdownTextDialog(context);
        // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16).
        dialog.setMessageGravity(17);
        dialog.setTitle(ResourceUtils.getString(R.string.iguana_union_policy));
        StringBuilder sb = new StringBuilder();
        if (array != null) {
            // Joins entries with newlines, e.g. ["a","b"] gives "a\nb". A null array gives an
            // empty message.
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    sb.append("\n");
                }
                try {
                    sb.append(array.get(i));
                } catch (JSONException e) {
                    // get(i) is always in range here, so this exception is rethrown unchecked
                    // rather than declared.
                    throw new RuntimeException(e);
                }
            }
        }
        dialog.setMessage(sb);
        dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new DialogClickListener(21));
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_agree_join_union),
                (dialog1, which) -> onAgreeJoinUnion(message, type, category, position, textView, tvExpandHint, dialog1, which));
        dialog.show();
    }

    public static void dispatchUserCard(ChatMessageAdapter cd, int userId, int type, View v) {
        cd.openContactPage(userId, type, v);
    }

    /**
     * Only one sheet is open at a time: any earlier one is dismissed and forgotten first.
     */
    private void showBottomSheet(int position) {
        SelsaVex.SelsaVex &= 0xe;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (position >= 0 && position < getDataCount()) {
            ArrayList<ListDialogs.ListDialogItem> items = new ArrayList<>();
            // Copy is offered only for messages with a text element, which matches the null check
            // in flushOldTags.
            if (getItem(position).getTextElem() != null) {
                items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_copy), false, 0, 0));
            }
            items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_delete), false, 0, 1));
            items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_delete_all), false, 1, 2));
            Activity ctx = ActivityRouter.getTopActivity();
            // With no activity on top, no sheet is shown and loadingDialog stays null.
            if (ctx == null) {
                return;
            }
            (loadingDialog = ListDialogs.createListDialogWithoutTitle(ctx, items, (view, tag, type, level) -> {
                flushOldTags(position, view, tag, type, level);
            })).show();
        }
    }

    /**
     * The constructor already builds the dialog; it is rebuilt here only if it was cleared.
     */
    private void showResendConfirm(int position) {
        SelsaVex.SelsaVex &= 0xe;
        if (downloadHelper == null) {
            showResendDialog();
        }
        DialogInterface2 dialog = downloadHelper;
        if (dialog == null) {
            return;
        }
        // The positive action is rebound on every call, so one shared dialog resends whichever row
        // asked last.
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_yes), (d, which) -> resendMessage(position, d, which));
        downloadHelper.show();
    }

    public static void dispatchResend(ChatMessageAdapter cd, int position, DialogInterface2 dialog, int which) {
        cd.resendMessage(position, dialog, which);
    }

    public static Context getContext(ChatMessageAdapter cd) {
        SelsaVex.SelsaVex &= 0xe;
        return cd.context;
    }

    /**
     * Like the other static setters, it returns the value it stored, the way an assignment
     * expression does.
     */
    public static int setLastPosition(ChatMessageAdapter cd, int position) {
        SelsaVex.SelsaVex &= 0xe;
        cd.lastPosition = position;
        return position;
    }

    public static AudioPlayer getActionHelper(ChatMessageAdapter cd) {
        SelsaVex.SelsaVex &= 0xe;
        return cd.actionHelper;
    }

    public static boolean setBusy(ChatMessageAdapter cd, boolean busy) {
        SelsaVex.SelsaVex &= 0xe;
        cd.busy = busy;
        return busy;
    }

    public static String setCurrentTitle(ChatMessageAdapter cd, String title) {
        SelsaVex.SelsaVex &= 0xe;
        cd.currentTitle = title;
        return title;
    }

    public static int getPeerId(ChatMessageAdapter cd) {
        SelsaVex.SelsaVex &= 0xe;
        return cd.peerId;
    }

    private void joinActivity(int roomId, int category, V2TIMMessage message, int position) {
        SelsaVex.SelsaVex &= 0xe;
        new EventParams.TrackBuilder(StringResolver.decode("EhEbcRoFA10RBhARBDRPCgQIWBsAAA===")).put(StringResolver.decode("Aw4YRx0ZDkA=="), StringResolver.decode("lMbqxuj6iKzynNbE="))
                .put(StringResolver.decode("BxgbSw==="), StringResolver.decode("QlI==")).build().report();
        // The loading indicator is hidden in both onSuccess and onFailure, so every reply closes
        // it.
        DialogHelper.showDialog(ActivityRouter.getTopActivity());
        HashMap<String, Object> params = StringFormatter.buildParams(roomId, "" + category);
        HttpClient2.post(AppConfig.JOIN_ACTIVITY, params, new ResponseConverter<ApiResponse<JSONObject>>() {
            public void onSuccess(int method, ApiResponse<JSONObject> result, int code, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // A reply that is not a success only hides the loading indicator; the message
                // stays unmarked.
                if (result.isSuccess()) {
                    // Marks the message locally with 1 and redraws only its row, not the whole
                    // list.
                    message.setLocalCustomInt(1);
                    ChatMessageAdapter adapter = ChatMessageAdapter.this;
                    adapter.refreshItem(position);
                    ToastHelper.show(selraren.greater.safely.inroom.recyler.ChatMessageAdapter.getContext(adapter),
                            ResourceUtils.getString(R.string.iguana_join_activity_success));
                }
            }

            @Override
            public void onFailure(int method, String reason, int code, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
            }

            @Override
            public void onResponse(int method, ApiResponse<JSONObject> result, int code, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                // Raw responses are forwarded to onSuccess, so both paths share one handler.
                onSuccess(method, (ApiResponse) result, code, data);
            }
        });
    }

    public final class JumpViewHolder extends BaseViewHolder {
        /**
         * transient keeps these delays out of Java serialization, and out of Gson as well.
         */
        public transient long jumpPage = 300L;
        public transient long tabTime = 400L;
        public final TextView tvJump;

        public JumpViewHolder(View view) {
            super(view);
            tvJump = (TextView) view.findViewById(R.id.iguana_tvJump);
            tvJump.setText(ResourceUtils.getString(R.string.iguana_check_detail));
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View view = super.inflateOpposite();
            // Jump rows have no bubble background, unlike ordinary message rows.
            oppositeTextBubble.setBackgroundResource(0);
            return view;
        }

        /**
         * Sum of both fixed delays plus the base, e.g. 400 + 300 + 100 = 800.
         */
        public long computeDelay(long baseDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long cd = tabTime + jumpPage + baseDelay;
            logDelay(cd);
            return cd;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }
    }

    /**
     * Releases and drops the player so later taps skip playback, and dismisses the loading dialog.
     */
    @Override
    public void onEmpty() {
        SelsaVex.SelsaVex &= 0xe;
        if (actionHelper != null) {
            actionHelper.release();
            actionHelper = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void setOnMessageActionListener(MessageActionListener messageactionlistener) {
        SelsaVex.SelsaVex &= 0xe;
        this.messageActionListener = messageactionlistener;
    }

    /**
     * The profile must be non-null. peerId is what a tap on the other user's portrait opens, and
     * the whole list is redrawn for the new source.
     */
    public void setMessageSource(UserProfile userprofile) {
        SelsaVex.SelsaVex &= 0xe;
        this.peerProfile = userprofile;
        this.peerId = userprofile.getUidValue();
        this.notifyDataSetChanged();
    }

    /**
     * Releases only while playing, but always posts this adapter to the worker.
     */
    public void releasePlayer() {
        SelsaVex.SelsaVex &= 0xe;
        if (this.actionHelper != null) {
            if (this.actionHelper.isPlaying()) {
                this.actionHelper.release();
            }
        }
        RoomController.getInstance().sendWorkerMessage(this);
    }

    /**
     * Callbacks to the screen hosting the chat. Each click handler does nothing while no listener
     * is set.
     */
    public interface MessageActionListener {
        void onMessageAction(V2TIMMessage message, int action);

        void onBlankClick();

        void onUrlClick(String url);

        void onAvatarClick(View view, V2TIMMessage message);

        /**
         * state carries the chosen approval state for a union invitation at the given row.
         */
        void onCardAction(V2TIMMessage message, int type, int category, int state, int position, String title,
                String content, String extra);
    }

    /**
     * Plain holder for extra message fields read by sendShareEvent and handleJoinPayload.
     */
    public static final class ChatExtras {
        public String title;
        public String linkUrl;
        public String content;
        public int category;
        public int count;
        public transient long jumpPage = 300L;
        public transient long tabTime = 400L;

        /**
         * Same sum as in JumpViewHolder: 400 + 300 + baseDelay, e.g. base 0 gives 700.
         */
        public long computeDelay(long baseDelay) {
            SelsaVex.SelsaVex &= 0xe;
            long cd = tabTime + jumpPage + baseDelay;
            logDelay(cd);
            return cd;
        }

        public void logDelay(long delay) {
            SelsaVex.SelsaVex &= 0xe;
            String suffix = StringResolver.decode("OiY+bycx=");
            Logger4.log("IyAsayQRE0VP=", new StringBuilder(), delay, suffix);
        }
    }
    /**
     * The fourth argument picks the outcome. 0 marks the message handled with the "rejected"
     * toast, 1 with the "approved" toast, and any other value only shows the "can't operate"
     * toast.
     */
    private void approveOperation(final V2TIMMessage message, int recordId, int cardType, int opCode, int roomId,
                                  final TextView acceptButton, final TextView rejectButton) {
        // Every method here first clears bit 0 of SelsaVex.SelsaVex; the other bits are kept.
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(context);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTm8cFxEcE0VHBwYIWhc+FhoPLFsAHAV8Fwc=="));
        // Java evaluates the innermost call first, so cardType, then recordId, then opCode go to
        // buildKey with params. roomId is stored under the key the outermost call returns.
        params.put(Logger4.buildKey(opCode, params, Logger4.buildKey(recordId, params, Logger4.buildKey(cardType, params,
                StringResolver.decode("Eg8IRgYCNVcCEQ==="), "FAgP="), "ABUKWhwD="), "FRMEQzwZBQ==="), roomId);
        // The progress dialog opened above is dismissed on both the result path and the error
        // path, so neither path leaves it on screen.
        HttpClient2.send(params, new ResponseConverter<ApiResponse<Object>>() {
            public void handleResult(int requestId, ApiResponse<Object> apiResponse, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                // Only on success is the message marked with local custom int 1 and are both
                // buttons disabled. A failure leaves them enabled so the user can try again.
                if (apiResponse.isSuccess() && opCode == 0) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_rejected_receiveer));
                } else if (apiResponse.isSuccess() && opCode == 1) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_approved_receiveer));
                } else {
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cant_operate));
                }
            }

            @Override
            public void onError(int requestId, String apiResponse, int errorCode, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<Object> response, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(requestId, (ApiResponse) response, statusCode, tag);
            }
        });
    }

    /**
     * Same flow as approveOperation, but only the op code and room id are sent. 0 gives the
     * "rejected" toast and 1 the "approved" one.
     */
    private void rejectOperation(final V2TIMMessage message, int opCode, int roomId,
                                 final TextView acceptButton, final TextView rejectButton) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(context);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmw2NxwdFQ5cRxkPWBsAHDQUAkINIgRd="));
        params.put(Logger4.buildKey(opCode, params, StringResolver.decode("ABUKWhwD="), "FRMEQzwZBQ==="), roomId);
        HttpClient2.send(params, new ResponseConverter<ApiResponse<Object>>() {
            public void handleResult(int requestId, ApiResponse<Object> apiResponse, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (apiResponse.isSuccess() && opCode == 0) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_rejected_receiveer));
                } else if (apiResponse.isSuccess() && opCode == 1) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_approved_receiveer));
                } else {
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cant_operate));
                }
            }

            @Override
            public void onError(int requestId, String apiResponse, int errorCode, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<Object> response, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(requestId, (ApiResponse) response, statusCode, tag);
            }
        });
    }

    /**
     * Same flow and outcome codes as rejectOperation, sent to a different endpoint.
     */
    private void ignoreOperation(final V2TIMMessage message, int opCode, int roomId,
                                 final TextView acceptButton, final TextView rejectButton) {
        SelsaVex.SelsaVex &= 0xe;
        DialogHelper.showDialog(context);
        HashMap<String, Object> params = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTmw2NxwdFQ5cRxkPWBsAHCYSDlw7FRI=="));
        params.put(Logger4.buildKey(opCode, params, StringResolver.decode("ABUKWhwD="), "FRMEQzwZBQ==="), roomId);
        HttpClient2.send(params, new ResponseConverter<ApiResponse<Object>>() {
            public void handleResult(int requestId, ApiResponse<Object> apiResponse, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
                if (apiResponse.isSuccess() && opCode == 0) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_rejected_receiveer));
                } else if (apiResponse.isSuccess() && opCode == 1) {
                    message.setLocalCustomInt(1);
                    acceptButton.setEnabled(false);
                    rejectButton.setEnabled(false);
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_approved_receiveer));
                } else {
                    ToastHelper.showToast(Strategycentertadvappinfo.requireInstance(), ResourceUtils.getString(R.string.iguana_cant_operate));
                }
            }

            @Override
            public void onError(int requestId, String apiResponse, int errorCode, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.dismissDialog();
            }

            @Override
            public void onSuccess(int requestId, ApiResponse<Object> response, int statusCode, Object tag) {
                SelsaVex.SelsaVex &= 0xe;
                handleResult(requestId, (ApiResponse) response, statusCode, tag);
            }
        });
    }

    private void showResendDialog() {
        SelsaVex.SelsaVex &= 0xe;
        // Without a top activity no dialog is built and downloadHelper keeps its earlier value.
        final Activity activity = ActivityRouter.getTopActivity();
        if (activity == null) return;
        // Each call replaces the previous dialog held in downloadHelper.
        downloadHelper = new CountdownTextDialog(activity);
        downloadHelper.setTitle(ResourceUtils.getString(R.string.iguana_tip));
        downloadHelper.setMessage(ResourceUtils.getString(R.string.iguana_cfm_resend_msg));
        DialogClickListener positiveClick = new DialogClickListener(20);
        downloadHelper.setNegativeButton(ResourceUtils.getString(R.string.iguana_no), positiveClick);
    }

    /**
     * Second-button path for agree/reject cards. holder must be an AgreeRejectViewHolder (view
     * type 50), or the cast throws ClassCastException.
     */
    private void handleTypedAction(final int cardType, final V2TIMMessage message, int recordId, int cpScore, JSONArray content,
                                   final int opCode, RecyclerView.ViewHolder holder,
                                   final View v) {
        SelsaVex.SelsaVex &= 0xe;
        // Type 1840 shows the policy dialog first instead of sending a request directly. 1830 goes
        // to the reject endpoint and every other type to the ignore endpoint, both with outcome
        // code 1.
        if (cardType == 1840) {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            showUnionPolicyDialog(message, recordId, cpScore, content, opCode, agreeRejectViewHolder.agreeButton, agreeRejectViewHolder.rejectButton);
        } else if (cardType == 1830) {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            rejectOperation(message, 1, opCode, agreeRejectViewHolder.agreeButton, agreeRejectViewHolder.rejectButton);

        } else {
            final AgreeRejectViewHolder agreeRejectViewHolder = (AgreeRejectViewHolder) holder;
            ignoreOperation(message, 1, opCode, agreeRejectViewHolder.agreeButton, agreeRejectViewHolder.rejectButton);
        }
    }

    private static void openUrl(String url, View v) {
        SelsaVex.SelsaVex &= 0xe;
        // TextUtils.isEmpty is true for both null and "", so neither one is routed.
        if (!TextUtils.isEmpty(url)) {
            ActivityRouter.handleJsonRoute(url);
        }
    }

    private void notifyMessageClick(V2TIMMessage message, View v) {
        SelsaVex.SelsaVex &= 0xe;
        // messageActionListener is read once, so the null check and the call see the same reference.
        MessageActionListener listener = messageActionListener;
        if (listener != null) listener.onAvatarClick(v, message);
    }

    public void resetPlayIcon(ImageView icon) {
        SelsaVex.SelsaVex &= 0xe;
    }

    /** Sets who hears the voice player's progress, stop and errors; null stops the reports. */
    public void setVoicePlayListener(AudioPlayer.PlaybackListener playbackListener) {
        if (actionHelper != null) actionHelper.listener = playbackListener;
    }

    /**
     * Both bubble layouts sit in ViewStubs and are inflated only when first needed. The flags
     * record which side has been inflated.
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

        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            // The flag is set before inflation, so it stays true even if a lookup below returns
            // null.
            oppositeInflated = true;

            ViewStub stub = oppositeStub;
            // A ViewStub is removed from its parent once inflated. A second call therefore
            // searches the item view, which already holds the inflated layout.
            View inflated = stub != null && stub.getParent() != null
                    ? stub.inflate() : itemView;

            oppositeLayout = inflated.findViewById(R.id.iguana_opposite_ll);
            oppositePortrait = inflated.findViewById(R.id.iguana_opposite_portrait);
            if (oppositePortrait != null) {
                oppositePortrait.setAvatarRatioColor(1f, Color.WHITE);
            }
            oppositeTextBubble = inflated.findViewById(R.id.iguana_opposite_text_bubble);
            if (oppositeTextBubble != null) {
                // Caps bubble width at the screen width minus Dimens.dp(120f) so long text wraps
                // instead of pushing the portrait off screen.
                oppositeTextBubble.setMaxWidth(Dimens.screenWidth() - Dimens.dp(120f));
            }
            return inflated;
        }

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

    public final class AgreeRejectViewHolder extends BaseViewHolder {
        public TextView agreeButton, rejectButton, messageText;
        public transient long baseDelay = 300, extraDelay = 400;


        public AgreeRejectViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            // The base lookups run first, then the agree and reject views are found in the same
            // inflated layout.
            View inflated = super.inflateOpposite();
            messageText = inflated.findViewById(R.id.iguana_tv_text);
            rejectButton = inflated.findViewById(R.id.iguana_tv_reject);
            agreeButton = (TextView) UiHelpers.setTextAndFind(R.string.iguana_reject,
                    rejectButton,
                    inflated,
                    R.id.iguana_tv_agree);
            // The agree label is set here, after the view is found through the reject call.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        SelsaVex.SelsaVex &= 0xe;
        // The checks run in this order, and only the first match creates a holder.
        if (viewType == 51) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_sys_msg, group, false);
            return new SysMsgViewHolder(view);
        }
        if (viewType == 50) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_recruit, group, false);
            // Type 50 is the only type whose holder the agree/reject paths cast to.
            return new AgreeRejectViewHolder(view);
        }
        if (viewType == 49) {
            View view = inflater.inflate(R.layout.iguana_item_birthday_party_subscribe, group, false);
            return new BirthdayInviteViewHolder(view);
        }
        if (viewType == 48) {
            View view = inflater.inflate(R.layout.iguana_item_cp_memorial_day_subscribe, group, false);
            return new CpMemorialViewHolder(view);
        }
        if (viewType == 47) {
            View view = inflater.inflate(R.layout.iguana_item_cp_level_upgrade, group, false);
            return new DaysViewHolder(view);
        }
        if (viewType == 45) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_share_web, group, false);
            return new GiftHolder(view);
        }
        if (viewType == 34) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_open_notice_tip, group, false);
            return new NoticeViewHolder(view);
        }
        if (viewType == 32) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_share_moment, group, false);
            return new ImageGridHolder(view);
        }
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_text, group, false);
            return new BaseViewHolder(view);
        }
        if (viewType == 3) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_image, group, false);
            return new ImageHolder(view);
        }
        if (viewType == 4) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_sound, group, false);
            return new AnimatedBubbleViewHolder(view);
        }
        if (viewType == 10) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_room, group, false);
            return new RoomCardHolder(view);
        }
        if (viewType == 11) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_share_game, group, false);
            return new GameHolder(view);
        }
        if (viewType == 22) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_gift, group, false);
            return new FriendHolder(view);
        }
        if (viewType == 23) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_follow_tip, group, false);
            return new FocusHolder(view);
        }
        if (viewType == 25) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_jump_page, group, false);
            return new JumpViewHolder(view);
        }
        if (viewType == 26) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_courting, group, false);
            return new CourtingHolder(view);
        }
        if (viewType == 27) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_courting_success, group, false);
            return new CompositionHolder(view);
        }
        if (viewType == 28) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_disconnect, group, false);
            return new DisconnectHolder(view);
        }
        if (viewType == 30) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_send_ring, group, false);
            return new RingHolder(view);
        }
        if (viewType == 31) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_cp_signin, group, false);
            return new CheckInHolder(view);
        }
        if (viewType == 33) {
            View view = inflater.inflate(R.layout.iguana_item_private_chat_sys_msg, group, false);
            return new SysMsgViewHolder(view);
        }
        // Fallback for unknown view types. Rows never fail to be created.
        View view = inflater.inflate(R.layout.iguana_item_private_chat_sys_msg, group, false);
        return new SysMsgViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The 0xe mask clears bit 0 and every bit above bit 3 of the shared static field. Every
        // method repeats it.
        SelsaVex.SelsaVex &= 0xe;
        V2TIMMessage message = getItem(position);
        if (message.getCustomElem() != null) {
            try {
                JSONObject jsonObject = new JSONObject(message.getCustomElem().getDescription());
                // optInt yields 0 when the key is missing or not numeric. No branch matches 0, so
                // such messages fall through to 204.
                int customType = jsonObject.optInt(StringResolver.decode("BxgbSw==="));
                if (1900 == customType) {
                    return 51;
                }
                // Three custom types deliberately share view type 50 and so one holder layout.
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
            // Reached both when the custom type matches no branch and when the description cannot
            // be parsed as JSON, so unknown custom messages always get view type 204.
            return 204;
        }
        return message.getElemType();
    }

    @Override
    public void onClick(View view) {
        SelsaVex.SelsaVex &= 0xe;
        int privacyFlags = view.getId();
        Context context = this.context;
        switch (privacyFlags) {
            case R.id.iguana_self_portrait:
                FullscreenflappyeggaiobasechatvcexActivity.start(context, Strategycentertadvappinfo.requireInstance().getUserId());
                break;
            case R.id.iguana_opposite_bubble:
            case R.id.iguana_opposite_text_bubble:
            case R.id.iguana_self_bubble:
            case R.id.iguana_self_text_bubble:
                Activity activity = ActivityRouter.getTopActivity();
                // Voice playback is ignored while the top activity shows its playback tips
                // (a song is playing in the room).
                if (activity != null && (activity instanceof EmojiviewmodelActivity) && ((EmojiviewmodelActivity) activity).showDefaultConfirm()) {
                    return;
                } else {
                    // The bubble's tag must hold its adapter position as an Integer; the same
                    // applies to the send-failed icon and to long-press targets.
                    int privacyLevel = (Integer) view.getTag();
                    V2TIMMessage message = getItem(privacyLevel);
                    if (message != null && message.getSoundElem() != null) {
                        File file;
                        // Own messages with a local sound path play from that path. Received
                        // messages, and own ones without a path, use a cache file named by message
                        // ID, e.g. temp path + msgID.
                        if ((view.getId() != R.id.iguana_self_text_bubble && view.getId() != R.id.iguana_self_bubble) || TextUtils.isEmpty(message.getSoundElem().getPath())) {
                            file = new File(FileCache.getTempPath() + message.getMsgID());
                            // The first tap on an uncached sound sets a non-empty marker in local
                            // custom data and redraws the row. playNextSound treats empty local
                            // data as "not yet played", so this marker is what stops a message
                            // from being auto-played again.
                            if (TextUtils.isEmpty(message.getLocalCustomData())) {
                                message.setLocalCustomData(StringResolver.decode("Qg==="));
                                notifyItemChanged(privacyLevel);
                            }
                        } else {
                            file = new File(message.getSoundElem().getPath());
                        }
                        // Tapping the file that is currently playing stops it. busy is cleared
                        // before release, and playNextSound only advances while busy is true.
                        if (file.getPath().equals(this.currentTitle)) {
                            if (this.actionHelper != null) {
                                if (this.actionHelper.isPlaying()) {
                                    this.lastPosition = -1;
                                    notifyItemChanged(privacyLevel);
                                    this.busy = false;
                                    this.actionHelper.release();
                                    // This break leaves the switch. The break after the if block
                                    // is reached only when the item is null or has no sound
                                    // element.
                                    break;
                                }
                            }
                        }
                        if (file.exists()) {
                            // Redraws the previously playing row so its playing state clears
                            // before the new row is marked.
                            if (this.lastPosition >= 0) {
                                notifyItemChanged(this.lastPosition);
                            }
                            this.lastPosition = privacyLevel;
                            notifyItemChanged(privacyLevel);
                            // After onEmpty the player is null. Rows are still marked and
                            // currentTitle is set, but nothing plays and busy stays unchanged.
                            if (this.actionHelper != null) {
                                this.actionHelper.reset();
                                this.actionHelper.play(file.getPath());
                                this.busy = true;
                            }
                            this.currentTitle = file.getPath();
                            break;
                        } else {
                            // The file is not on disk yet, so it is downloaded to the same path.
                            // Only onSuccess acts. A failed download leaves the list and player
                            // state as they were.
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
                                    ChatMessageAdapter.setLastPosition(adapter, privacyLevel);
                                    // The whole list is refreshed because the row that was playing
                                    // before is not notified individually on this path.
                                    adapter.notifyDataSetChanged();
                                    // Playback starts only when getPresenter returns a player, but
                                    // busy and currentTitle are set either way.
                                    if (ChatMessageAdapter.getActionHelper(adapter) != null) {
                                        ChatMessageAdapter.getActionHelper(adapter).play(finalDestFile.getPath());
                                    }
                                    ChatMessageAdapter.setBusy(adapter, true);
                                    ChatMessageAdapter.setCurrentTitle(adapter, finalDestFile.getPath());
                                }
                            });
                            message.getSoundElem().downloadSound(file.getPath(), downloadCallback.get());
                            break;
                        }
                    }
                }
                break;
            case R.id.iguana_self_send_failed:
                showResendConfirm((Integer) view.getTag());
                break;
            case R.id.iguana_opposite_portrait:
                FullscreenflappyeggaiobasechatvcexActivity.start(context, this.peerId);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so no click is delivered after the menu opens.
        SelsaVex.SelsaVex &= 0xe;
        showBottomSheet((Integer) view.getTag());
        return true;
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
            // Stops on frame 0 without playing. Through the static wrappers, this is the only
            // call these holders make on the animation views.
            oppositeTextAni.stepToFrame(0, false);
        }

        private void stopSelfAnimation() {
            SelsaVex.SelsaVex &= 0xe;
            selfTextAni.stepToFrame(0, false);
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View root = super.inflateOpposite();
            // The default content background is cleared so only the animated bubble is drawn. This
            // has to happen after super.inflateOpposite, which sets up oppositeTextBubble.
            oppositeTextBubble.setBackground(null);
            oppositeBubble = root.findViewById(R.id.iguana_opposite_bubble);
            oppositeUnread = root.findViewById(R.id.iguana_opposite_unread);
            oppositeTextAni = root.findViewById(R.id.iguana_opposite_text_ani);
            oppositeTextAni.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0bCQMOGEcdFT5YHR0aFk8YWA4R="));
            // The reset runs in the load callback, not right after loadAsset, so it waits until
            // the asset has loaded. Until then the view has nothing to reset.
            oppositeTextAni.setLoadListener(() -> hideOppositeAnimation(this));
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
            selfTextBubble.setBackground(null);
            selfBubble = root.findViewById(R.id.iguana_self_bubble);
            selfTextAni = root.findViewById(R.id.iguana_self_text_ani);
            selfTextAni.loadAsset(StringResolver.decode("GgYeTwcRPlcbGhscTgJJHBEPTy0HHB8HNFgGGQJLXAcPFAA=="));
            selfTextAni.setLoadListener(() -> hideSelfAnimation(this));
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
            // Clicks go through dispatchFollowClick with this holder, the only way to the private
            // handler.
            followTipView.setOnClickListener(v -> dispatchFollowClick(this, v));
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
            BlacklistManager.getInstance().postDefaultAction(ChatMessageAdapter.getPeerId(ChatMessageAdapter.this), 3103);
            // Only an Integer tag is read. Any other tag, or none, leaves the handler with just
            // the posted action.
            if (v.getTag() != null && v.getTag() instanceof Integer) {
                int index = (int) v.getTag();
            }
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
         * inflateOpposite or inflateSelf runs, and are null until then.
         */
        public FriendHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View inflateOpposite() {
            SelsaVex.SelsaVex &= 0xe;
            View avatarOpposite = super.inflateOpposite();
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
        public View inflateSelf() {
            SelsaVex.SelsaVex &= 0xe;
            View avatarSelf = super.inflateSelf();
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


    public static final class SysMsgViewHolder extends RecyclerView.ViewHolder {
        public final TextView sysMessageView;
        public transient long baseDelay = 300, extraDelay = 400;

        public SysMsgViewHolder(View itemView) {
            super(itemView);
            sysMessageView = itemView.findViewById(R.id.iguana_tv_sys_msg);
            // The text is fixed at construction, so binding need not set it.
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
