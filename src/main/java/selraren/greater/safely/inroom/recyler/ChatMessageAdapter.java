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
}
