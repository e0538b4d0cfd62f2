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

import sak.ipa.rty.R;

import selsavex.SelsaVex;

import unnamed.ActivityRouter;
import unnamed.AdapterDialogActions;
import unnamed.ApiResponse;
import unnamed.AppConfig;
import unnamed.AudioPlayer;
import unnamed.BaseListAdapter;
import unnamed.CommonUtils;
import unnamed.CountdownTextDialog;
import unnamed.CpMessageBody;
import unnamed.CustomMessageParser;
import unnamed.DialogClickActions;
import unnamed.DialogHelper;
import unnamed.DialogInterface2;
import unnamed.EventDispatcher;
import unnamed.EventParams;
import unnamed.EventTracker;
import unnamed.GameLauncher;
import unnamed.HttpClient2;
import unnamed.IdFormatter;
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
        cd.onCpMemorialClick(v);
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
        EventTracker.track("lNrvyOHgIn6V0/ib4OHI3/iHr90==",
                new EventParams.TrackBuilder(StringResolver.decode("EhEbcQofFF4eESYbDgZLGREGSw===")),
                StringResolver.decode("Gw4GSxkRBkstERcHEwpAChU=="));
    }

    public static void dispatchReply(ChatMessageAdapter cd, V2TIMMessage message, int type, View v) {
        cd.notifyReply(message, type, v);
    }

    private static void sendShareEvent(ChatExtras msg, View v) {
        SelsaVex.SelsaVex &= 0xe;
        Bundle bundle = new Bundle();
        // The receiver of event 6601 reads category as the target id and linkUrl as the target
        // name.
        bundle.putInt(MusicRoomFragment.EXTRA_TARGET_ID, msg.category);
        bundle.putString(MusicRoomFragment.EXTRA_TARGET_NAME, msg.linkUrl);
        EventDispatcher.Event event = new EventDispatcher.Event(6601);
        event.extra = bundle;
        EventDispatcher.getInstance().post2(event);
        CommonUtils.sendRequest("AQ4EQzYfE0oXBg===", new EventParams.TrackBuilder(
                StringResolver.decode("EhEbcRsfDkMtERcHEwpAChU=="))
                .put(StringResolver.decode("AQ4EQzYVD1oAFRcQBA==="), StringResolver.decode("Qjdayc7xia/4ndjGhMSXj+bYy/ryncnKjqvMle6N=")), "");
    }

    public static void dispatchShareContent(ChatMessageAdapter cd, ShareContent content, View v) {
        cd.openShareContent(content, v);
    }

    private void openMedia(ShareContent e, View v) {
        SelsaVex.SelsaVex &= 0xe;
        int gameId = e.getGameId();
        Context ctx = context;
        // A positive game id launches that game directly. Zero or negative falls back to openGame
        // with mode 1.
        if (gameId > 0) {
            GameLauncher.launchGame(ctx, e.getTarget(), e.getGameId());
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
        cd.openUserDetail(message, v);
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
        V2TIMMessage message = getItemAt(tag);
        int function = (int) id;
        // 0: copy text, 1: delete message, 2: delete conversation
        if (function != 0) {
            if (function != 1) {
                if (function == 2 && message != null) {
                    // The conversation id joins a fixed prefix with peerId. On success the whole
                    // list is redrawn; on error the list is left as it was.
                    V2TIMManager.getConversationManager()
                            .deleteConversation(IdFormatter.join(StringResolver.decode("EFMIcUwD="), "" + peerId), new V2TIMCallback() {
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
        V2TIMMessage message = getItemAt(position);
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
        cd.openProfileRoute(info, v);
    }

    public static void dispatchPhoto(ChatMessageAdapter cd, V2TIMMessage message, View v) {
        cd.openPhoto(message, v);
    }

    public static void dispatchJoinPayload(ChatExtras extras, View v) {
        handleJoinPayload(extras, v);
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
        dialog.setNegativeButton(ResourceUtils.getString(R.string.iguana_cancel), new DialogClickActions(21));
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_agree_join_union),
                (dialog1, which) -> onAgreeJoinUnion(message, type, category, position, textView, tvExpandHint, dialog1, which));
        dialog.show();
    }

    public static void dispatchUserCard(ChatMessageAdapter cd, int userId, int type, View v) {
        cd.openUserCard(userId, type, v);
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
            if (getItemAt(position).getTextElem() != null) {
                items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_copy), false, 0, 0));
            }
            items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_delete), false, 0, 1));
            items.add(new ListDialogs.ListDialogItem(ResourceUtils.getString(R.string.iguana_delete_all), false, 1, 2));
            Activity ctx = ActivityRouter.getTopActivity();
            // With no activity on top, no sheet is shown and loadingDialog stays null.
            if (ctx == null) {
                return;
            }
            (loadingDialog = ListDialogs.create(ctx, items, (view, tag, type, level) -> {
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
        dialog.setPositiveButton(ResourceUtils.getString(R.string.iguana_yes), new AdapterDialogActions(this, position, 2));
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
        DialogHelper.showLoading(ActivityRouter.getTopActivity());
        HashMap<String, Object> params = StringFormatter.buildParams(roomId, "" + category);
        HttpClient2.post(AppConfig.JOIN_ACTIVITY, params, new ResponseConverter<ApiResponse<JSONObject>>() {
            public void onSuccess(int method, ApiResponse<JSONObject> result, int code, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                DialogHelper.hideLoading();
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
                DialogHelper.hideLoading();
            }

            @Override
            public void onResponse(int method, ApiResponse<JSONObject> result, int code, Object data) {
                SelsaVex.SelsaVex &= 0xe;
                // Raw responses are forwarded to onSuccess, so both paths share one handler.
                onSuccess(method, (ApiResponse) result, code, data);
            }
        });
    }

    public final class JumpViewHolder extends MessageHolder {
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
        public View getMessageView() {
            SelsaVex.SelsaVex &= 0xe;
            View view = super.getMessageView();
            // Jump rows have no bubble background, unlike ordinary message rows.
            bubbleView.setBackgroundResource(0);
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
}
